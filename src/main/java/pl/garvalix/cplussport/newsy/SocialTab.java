/*
 * Activity showing social buttons, each given a listener class that holds this activity, plus a
 * button opening WebViewCyfra. The account identifiers sit in package-visible fields; each start
 * sends an analytics view, and the options menu comes from a resource.
 */
package pl.garvalix.cplussport.newsy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageButton;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

public class SocialTab extends Activity {

	String screenName = "EXAMPLE_TV";
	String facebookPageId = "100000000000000";
	String youtubeChannel = "exampletv";
	String twitterUserId = "900000000000000000";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_tab);


		ImageButton twitterButton = (ImageButton) findViewById(R.id.ibTwitter);
		twitterButton.setOnClickListener(new TwitterClickListener(this));



		ImageButton fbButton = (ImageButton) findViewById(R.id.ibFacebook);
		fbButton.setOnClickListener(new FacebookClickListener(this));

		ImageButton youtubeButton = (ImageButton) findViewById(R.id.ibYoutube);
		youtubeButton.setOnClickListener(new YoutubeClickListener(this));

		ImageButton vineButton =(ImageButton) findViewById(R.id.ibVine);
		vineButton.setOnClickListener(new VineClickListener(this));


		ImageButton cyfraplus = (ImageButton)findViewById(R.id.cyfraplus);
		cyfraplus.setOnClickListener(new SocialWebViewClickListener(this));
	}

	@Override public void onStart()
	{
		super.onStart();
		// Sent on every onStart, so each return to this activity is reported as a new Social view.
		GoogleAnalytics tracker= GoogleAnalytics.getInstance(this);
		tracker.getTracker(getString(R.string.analytics_key)).sendView("Social");

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.social_tab, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
