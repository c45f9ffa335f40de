package pl.garvalix.cplussport.wideo;

import android.os.Handler;
import android.os.Message;

import pl.garvalix.cplussport.model.VideoItem;

final class PlaceholderHandler extends Handler {
	PlaceholderHandler() {
		super();
	}

	// Appends a marker item (title "-1") after the loaded videos.
	@Override
	public final void handleMessage(Message message) {
		// Sent when the thumbnail loader passes the end of videos, so the marker follows the
		// loaded range.
		VideoTab.videos
				.add(new VideoItem("", "-1", "", "", ""));
		VideoTab.adapter.notifyDataSetChanged();
	}
}
