package pl.garvalix.cplussport.wideo;

import pl.garvalix.cplusport.HttpHelper;

/**
 * Fetches the first page for startFetch, which sets loading and the dialog before this thread
 * starts.
 */
final class InitialFetchRunnable implements Runnable {
	InitialFetchRunnable() {
		super();
	}

	@Override
	public final void run() {

		try {
			VideoTab.progressDialog.show();
			while (VideoTab.loading.booleanValue()) {
				try {
					String s = "?action=get_videos&limit=" + 10 + "&offset="
							+ VideoTab.offset;
					int i = 0;
					// Retries at most 4 times while the server returns an empty string.
					do {
						new HttpHelper();
						VideoTab.json = HttpHelper.fetchText(
								"http://sportfeed.example/mob_sport/", s);
						i++;
						System.out.println("Pobieram");
					} while (VideoTab.json.equals("") && i < 4);
					VideoTab.fetchHandler.sendEmptyMessage(0);
					VideoTab.progressDialog.cancel();
					// Clearing loading ends the while loop after one pass.
					VideoTab.loading = Boolean.valueOf(false);
				} catch (Exception exception) {
					exception.printStackTrace();
					VideoTab.loading = Boolean.valueOf(false);
					VideoTab.progressDialog.cancel();
				}
			}
		} catch (Exception exception1) {
			VideoTab.loading = Boolean.valueOf(false);
			exception1.printStackTrace();
		}

	}
}
