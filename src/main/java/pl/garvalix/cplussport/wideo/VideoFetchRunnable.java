/*
 * Worker loop started by VideoRefreshListener on a pull: it fetches ten videos at VideoTab.offset
 * into json and retries up to four times while the response is empty. It then signals
 * fetchHandler, which that listener set to a RefreshHandler, to parse and show them. On failure it
 * also ends the pull animation, and because loading is cleared in every branch, the outer loop
 * makes one pass.
 */
package pl.garvalix.cplussport.wideo;

import pl.garvalix.cplusport.HttpHelper;

final class VideoFetchRunnable implements Runnable {
	final VideoRefreshListener refreshListener;

	VideoFetchRunnable(VideoRefreshListener videorefreshlistener) {
		super();
		refreshListener = videorefreshlistener;
	}

	@Override
	public final void run() {
		try {
			while (VideoTab.loading) {
				try {
					String query = "?action=get_videos&limit=10&offset="
							+ VideoTab.offset;
					int attempts = 0;
					do {
						VideoTab.json = HttpHelper.fetchText(
								"http://sportfeed.example/mob_sport/", query);
						attempts++;
					} while (VideoTab.json.equals("") && attempts < 4);
					VideoTab.fetchHandler.sendEmptyMessage(0);
					// No dialog was ever shown if the tab opened offline.
					if (VideoTab.progressDialog != null)
						VideoTab.progressDialog.cancel();
					VideoTab.loading = false;
				} catch (Exception exception) {
					exception.printStackTrace();
					VideoTab.pullList.onRefreshComplete();
					VideoTab.loading = false;
					VideoTab.progressDialog.cancel();
				}
			}
		} catch (Exception exception) {
			VideoTab.pullList.onRefreshComplete();
			VideoTab.loading = false;
			exception.printStackTrace();
		}
	}
}
