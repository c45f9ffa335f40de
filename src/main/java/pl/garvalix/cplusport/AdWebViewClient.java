package pl.garvalix.cplusport;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	final Adv activity;

	AdWebViewClient(Adv activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean shouldOpenInBrowser = false;

		// check if request for the same original address which initiated the app
		if (!url.equals(activity.adUrl)) {
			// load url in new browser, since app is set to open reuest in new window
			if (activity.closeOnClick) {
				shouldOpenInBrowser = true;
			}
		}

		if (shouldOpenInBrowser) {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			activity.finish();

			return true;
		} else {
			return false;
		}
	}

	public final void onPageFinished(WebView view, String url) {
		if (activity.delaySeconds > 0)
			activity.handler.postDelayed(activity.finishRunnable,
					activity.delaySeconds * 1000);
	}
}
