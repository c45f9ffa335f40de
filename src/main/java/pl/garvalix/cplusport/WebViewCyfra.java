/*
 * Activity that shows one fixed mobile page in a WebView, with cache and history cleared,
 * JavaScript and DOM storage enabled, and location prompts granted by GeolocationChromeClient. The
 * page loads only when a network is active; otherwise a long toast with an offline message is
 * shown.
 */
package pl.garvalix.cplusport;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyfraplus.canalsport.R;

public class WebViewCyfra extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewcyfra);

		WebView wv = (WebView) findViewById(R.id.webView1);
		wv.clearCache(true); // clear browser cache
		wv.clearHistory(); // clear history

		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv.getSettings().setDomStorageEnabled(true);
		wv.setWebChromeClient(new GeolocationChromeClient(this)); // enables location

		// check if the user is currently online
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// A network that is still connecting already counts as online.
		boolean isOnline = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

		if (isOnline)
			wv.loadUrl("http://www.tv-provider.example/mobile_sport/webview/");
		else
			Toast.makeText(getApplicationContext(), "Brak połączenia z internetem.", Toast.LENGTH_LONG).show();

	}

}
