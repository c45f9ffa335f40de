/*
 * Worker loop started by VideoTab.loadThumbnails that downloads thumbnails one at a time, from
 * VideoTab.thumbIndex to the end of videos. It stores each bitmap on its item and signals
 * thumbnailHandler so the list redraws. Once the index passes the end, it signals loadDoneHandler
 * and clears loadingThumbs, and VideoRefreshListener can clear that flag to stop the loop early.
 */
package pl.garvalix.cplussport.wideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplussport.model.VideoItem;

final class ThumbnailLoaderRunnable implements Runnable {

	ThumbnailLoaderRunnable() {
		super();
	}

	@Override
	public final void run() {
		try {

			while (VideoTab.loadingThumbs) {
				if (VideoTab.thumbIndex >= VideoTab.videos.size()) {
					VideoTab.loadDoneHandler.sendEmptyMessage(0);
					VideoTab.loadingThumbs = false;
				} else {
					try {
						String thumbUrl = ((VideoItem) VideoTab.videos
								.get(VideoTab.thumbIndex)).thumbUrl;
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 1 decodes the image at full resolution.
						options.inSampleSize = 1;
						Bitmap downloadBitmap = HttpHelper.downloadBitmap(thumbUrl, options);

						((VideoItem) VideoTab.videos
								.get(VideoTab.thumbIndex)).thumbnail = downloadBitmap;
						VideoTab.thumbIndex++;
						VideoTab.thumbnailHandler.sendEmptyMessage(0);
					} catch (Exception exception) {
						exception.printStackTrace();
						// A failed item is passed over, so the loop goes on to the next one.
						VideoTab.thumbIndex++;
					}
				}
			}
		} catch (Exception exception) {
			VideoTab.loadingThumbs = false;
			exception.printStackTrace();
		}
	}
}
