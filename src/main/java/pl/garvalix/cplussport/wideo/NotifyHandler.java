/*
 * Redraws the video list on the UI thread each time ThumbnailLoaderRunnable stores another
 * thumbnail.
 */
package pl.garvalix.cplussport.wideo;

import android.os.Handler;
import android.os.Message;

final class NotifyHandler
	extends Handler
{
	NotifyHandler()
	{
		super();
	}

	@Override
	public final void handleMessage(Message message)
	{
		VideoTab.adapter.notifyDataSetChanged();
	}
}
