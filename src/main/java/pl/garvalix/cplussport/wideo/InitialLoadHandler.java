package pl.garvalix.cplussport.wideo;

import android.os.Handler;
import android.os.Message;

final class InitialLoadHandler extends Handler {
	InitialLoadHandler() {
		super();
	}

	@Override
	public final void handleMessage(Message message) {
		// Parses the fetched first page here on the UI thread, where the list reads videos, then
		// moves offset past those 10 items.
		VideoTab.parseVideos(VideoTab.json);
		VideoTab.offset = VideoTab.offset + 10;
		VideoTab.adapter.notifyDataSetChanged();
		VideoTab.loadThumbnails();
	}
}
