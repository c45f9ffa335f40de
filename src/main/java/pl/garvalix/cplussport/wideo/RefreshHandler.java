package pl.garvalix.cplussport.wideo;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final VideoRefreshListener refreshListener;

	RefreshHandler(VideoRefreshListener videorefreshlistener) {
		super();
		refreshListener = videorefreshlistener;
	}

	@Override
	public final void handleMessage(Message message) {
		// Parses the fetched page here on the UI thread, where the list reads videos, moves offset
		// past the 10 items requested per page, then ends the refresh and loads thumbnails.
		VideoTab.parseVideos(VideoTab.json);
		VideoTab.offset = VideoTab.offset + 10;
		VideoTab.adapter.notifyDataSetChanged();
		VideoTab.pullList.onRefreshComplete();
		VideoTab.loadThumbnails();
	}
}
