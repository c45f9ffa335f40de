/*
 * Item-click listener for the video list: it stores the tapped item in VideoTab.selectedVideo,
 * which ShowVideo reads, then starts ShowVideo.
 */
package pl.garvalix.cplussport.wideo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pl.garvalix.cplussport.model.VideoItem;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoTab videoTab;

	VideoItemClickListener(VideoTab videotab) {
		super();
		videoTab = videotab;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// List positions run one ahead of indexes in videos, so position 1 opens the first video.
		VideoTab.selectedVideo = (VideoItem) VideoTab.videos.get(position - 1);
		Intent intent = new Intent(videoTab, ShowVideo.class);
		videoTab.startActivity(intent);
	}
}
