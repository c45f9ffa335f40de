/*
 * WebView chrome client that grants every geolocation prompt without asking the user.
 */
package pl.garvalix.cplusport;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class GeolocationChromeClient extends WebChromeClient {
	final WebViewCyfra activity;
	
	GeolocationChromeClient(WebViewCyfra activity) {
		this.activity = activity;
	}

	/**
	 * The third argument, false, keeps the grant from being remembered for later prompts.
	 */
	public final void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Always grant all location requests
	    callback.invoke(origin, true, false);
	}
}
