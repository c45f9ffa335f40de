/*
 * Runs on the worker thread that VideoTab.startFetch starts, and fetches the first page of ten
 * videos at VideoTab.offset into VideoTab.json. It then signals fetchHandler, closes the progress
 * dialog and clears VideoTab.loading, so the outer loop makes a single pass.
 */
package pl.garvalix.cplussport.wideo;

import pl.garvalix.cplusport.HttpHelper;

final class InitialFetchRunnable implements Runnable {
	InitialFetchRunnable() {
		super();
	}

	@Override
	public final void run() {

		try {
			VideoTab.progressDialog.show();
			while (VideoTab.loading) {
				try {
					String query = "?action=get_videos&limit=10&offset="
							+ VideoTab.offset;
					// Up to four requests are made: the loop stops at the first non-empty response
					// or after the fourth try, and the handler is signalled either way.
					int attempts = 0;
					do {
						VideoTab.json = HttpHelper.fetchText(
								"http://sportfeed.example/mob_sport/", query);
						attempts++;
						System.out.println("Pobieram");
					} while (VideoTab.json.equals("") && attempts < 4);
					VideoTab.fetchHandler.sendEmptyMessage(0);
					VideoTab.progressDialog.cancel();
					VideoTab.loading = false;
				} catch (Exception exception) {
					exception.printStackTrace();
					VideoTab.loading = false;
					VideoTab.progressDialog.cancel();
				}
			}
		} catch (Exception exception) {
			VideoTab.loading = false;
			exception.printStackTrace();
		}

	}
}
