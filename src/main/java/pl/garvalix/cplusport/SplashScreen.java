/*
 * Launch activity that holds app-wide static data: the API credentials and the two league lists
 * built by LeagueXmlHandler. onCreate resets competitionIndex and starts SplashLoaderThread, which
 * fills these fields in the background and then opens TabMenu.
 */
package pl.garvalix.cplusport;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends Activity {
	public static String apiAddress = "";
	public static String apiUser = "";
	public static String apiAuth = "";
	/**
	 * LeagueXmlHandler replaces these lists rather than appending to them: mode 0 writes
	 * todayLeagues and mode 1 writes otherLeagues.
	 */
	public static List todayLeagues = new ArrayList();
	public static List otherLeagues = new ArrayList();

	public static int competitionIndex = 0;

	/**
	 * Loop flag for SplashLoaderThread, which sets it to false when it finishes or finds no
	 * network.
	 */
	boolean loading = true;
	private String statusText = "";

	String apiResponse = "";

	public int leagueMode = 0; // 0 - sezon futbolowy | 1- NBA + Euroliga

	public final boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_splash);

		competitionIndex = 0; // indeks pobierania - 1 pobranie na raz

		SplashLoaderThread loaderThread = new SplashLoaderThread(this);
		loaderThread.start();
	}

}
