package pl.garvalix.cplussport.wideo;

import android.os.Handler;
import android.os.Message;

final class InitialLoadHandler extends Handler {
	InitialLoadHandler() {
		super();
	}

	@Override
	public final void handleMessage(Message message) {
		// Runs after the first page is parsed, then moves offset past those 10 items.
		VideoTab.offset = VideoTab.offset + 10;
		VideoTab.adapter.notifyDataSetChanged();
		VideoTab.loadThumbnails();
	}
}
