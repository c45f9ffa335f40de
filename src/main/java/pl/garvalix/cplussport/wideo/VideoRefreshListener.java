package pl.garvalix.cplussport.wideo;

import pl.garvalix.cplussport.ptrlib.list.OnRefreshListener;

final class VideoRefreshListener
	implements OnRefreshListener
{

	final VideoTab videoTab;

	VideoRefreshListener(VideoTab videotab)
	{
		super();
		videoTab = videotab;
	}

	@Override
	public final void onRefresh()
	{
		// With a connection, resets paging and the list and then fetches again from offset 0.
		// Without one, it only completes the refresh.
		if (videoTab.isNetworkAvailable())
		{
			// A thumbnail loader still running stops at its next pass, before the list is reset.
			VideoTab.loadingThumbs = false;
			VideoTab.offset = 0;
			VideoTab.thumbIndex = 0;
			VideoTab.videos.clear();
			VideoTab.json = "[{}]";
			VideoTab.fetchHandler = new RefreshHandler(this);
			// loading must be true before the thread starts, or its loop never runs.
			VideoTab.loading = true;
			(new Thread(new VideoFetchRunnable(this))).start();
		} else
		{
			VideoTab.pullList.onRefreshComplete();
		}
	}
}
