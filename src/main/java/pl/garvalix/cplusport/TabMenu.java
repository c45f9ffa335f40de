/*
 * Main tab activity. onCreate adds five tabs, each hosting its own activity, selects the first,
 * and starts UserDataLoader on a background thread when a network is active. That loader fills the
 * ad fields from a JSON response and posts showAdRunnable on handler, which then launches the Adv
 * activity if the ad is enabled. The handler is created along with the activity on the main
 * thread, so the ad launch runs there.
 */
package pl.garvalix.cplusport;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.cyfraplus.canalsport.R;

import pl.garvalix.cplussport.live.LiveTab;
import pl.garvalix.cplussport.newsy.SocialTab;
import pl.garvalix.cplussport.tabele.TableTab;
import pl.garvalix.cplussport.wideo.VideoTab;
import pl.garvalix.cplussport.wyniki.ScoresTab;

public class TabMenu extends TabActivity {

	Handler handler = new Handler();
	
	/**
	 * Base address of the ad JSON; UserDataLoader fetches it with an empty path.
	 */
	String adsUrl = "http://tv-provider.example/mobile_sport/ads/";
	String adUrl = "";
	String adTitle = "";
	/**
	 * With these defaults the ad stays off, so if loading fails before is_on is read, AdLauncher
	 * does nothing.
	 */
	Boolean adEnabled = false;
	Boolean adCloseOnClick = false;
	Integer adCloseAfter = 0;
	Runnable showAdRunnable = new  AdLauncher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabmenu);
		
		Resources res = getResources();
		TabHost tabs = getTabHost();

		Intent intentWyniki = new Intent().setClass(this, ScoresTab.class);
		TabSpec tabWyniki = tabs
				.newTabSpec("Wyniki")
				.setIndicator("Wyniki", res.getDrawable(R.drawable.ic_wyniki))
				.setContent(intentWyniki);
		tabs.addTab(tabWyniki);

		Intent intentTabele = new Intent().setClass(this, TableTab.class);
		TabSpec tabTabele = tabs
				.newTabSpec("Tabele")
				.setIndicator("Tabele", res.getDrawable(R.drawable.ic_tabele))
				.setContent(intentTabele);
		tabs.addTab(tabTabele);
		
		Intent intentSocial = new Intent().setClass(this, SocialTab.class);
		TabSpec tabSocial = tabs
				.newTabSpec("Social")
				.setIndicator("Social", res.getDrawable(R.drawable.ic_social))
				.setContent(intentSocial);
		tabs.addTab(tabSocial);

		Intent intentLive = new Intent().setClass(this, LiveTab.class);
		TabSpec tabLive = tabs
				.newTabSpec("Live w TV")
				.setIndicator("Live w TV", res.getDrawable(R.drawable.ic_live))
				.setContent(intentLive);
		tabs.addTab(tabLive);
		
		Intent intentWideo = new Intent().setClass(this, VideoTab.class);
		TabSpec tabWideo = tabs.newTabSpec("Wideo")
		.setIndicator("Wideo", res.getDrawable(R.drawable.ic_video))
		.setContent(intentWideo);
		tabs.addTab(tabWideo);

		// Index 0 is the first tab added, the scores tab.
		tabs.setCurrentTab(0);
				
		// check if the user is currently online
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		boolean isOnline = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		
		// When offline, no loader runs and no ad is shown for this launch.
		if (isOnline){
			new Thread(new UserDataLoader(this)).start();
		}
    }

}
