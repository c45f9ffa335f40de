/*
 * Full-screen ad activity. onCreate reads the ad URL, title, close delay and close-on-click flag
 * from the launching intent, wires up the close button, and sets up a WebView with
 * AdWebViewClient. It loads the URL only when a network is active. The back key is swallowed, so
 * the screen ends through the close button, through DelayedFinish posted on handler, or through
 * the web client. onStart reports a view named after the title to Google Analytics.
 */
package pl.garvalix.cplusport;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

public class Adv extends Activity {

	/**
	 * AdWebViewClient uses this handler: when a page finishes loading and delaySeconds is above
	 * zero, it posts finishRunnable here.
	 */
	Handler handler = new Handler();
	String adUrl = "http://www.tv-brand.example"; // default address
	private String adTitle = "";
	Integer delaySeconds = 0;
	Boolean closeOnClick = false;
	Runnable finishRunnable = new  DelayedFinish(this);

	@Override
	public void onBackPressed() {
		// droped locally to disable going back
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ad_layout);

		// Replaces the default address; if the intent has no address extra, adUrl becomes null.
		adUrl = getIntent().getStringExtra("address");
		// The default of 0 means no automatic close is scheduled.
		delaySeconds = getIntent().getIntExtra("delay", 0);
		adTitle = getIntent().getStringExtra("ad_title");
		closeOnClick = getIntent().getBooleanExtra("close_click", false);

		ImageButton ibClose = (ImageButton) findViewById(R.id.ibCloseAd);
		ibClose.setOnClickListener(new CloseButtonListener(this));

		WebView wvAd = (WebView) findViewById(R.id.wvAd);
		wvAd.clearCache(true); // clear browser cache
		wvAd.clearHistory(); // clear history

		wvAd.getSettings().setJavaScriptEnabled(true);
		wvAd.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wvAd.getSettings().setDomStorageEnabled(true);
		wvAd.setWebViewClient(new AdWebViewClient(this));

		// check if the user is currently online
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		boolean isOnline = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

		if (isOnline)
			wvAd.loadUrl(adUrl);
		else
			Toast.makeText(getApplicationContext(), "Brak połączenia z internetem.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onStart() {

		super.onStart();

		System.out.println(adTitle);

		// report starting activity statistics to Google Analytics
		GoogleAnalytics.getInstance(this).getTracker(this.getString(R.string.analytics_key)).sendView("Reklama: " + adTitle);
	}
}
