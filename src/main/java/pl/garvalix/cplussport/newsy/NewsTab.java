/*
 * Activity showing recent timeline posts in a pull-to-refresh list. onResume builds a list and
 * adapter, installs a NewsHandler and starts InitialFetchTask; a pull runs RefreshListener, which
 * installs a RefreshHandler and starts RefreshFetchTask. Each task stores the reply in json and
 * signals the static handler, whose handleMessage calls parseTweets to rebuild items and refresh
 * the adapter.
 */
package pl.garvalix.cplussport.newsy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pl.garvalix.cplussport.adapter.NewsArrayAdapter;
import pl.garvalix.cplussport.model.LabeledText;
import pl.garvalix.cplussport.ptrlib.list.PullToRefreshListView;

public class NewsTab extends Activity {


	PullToRefreshListView refreshList;

	Context context;

	List<LabeledText>items = new ArrayList<LabeledText>();
	NewsArrayAdapter adapter;
	/**
	 * Reply text written by the fetch thread and read by parseTweets when the handler message
	 * arrives.
	 */
	String json = "";
	Boolean loading = true;
	ProgressDialog progressDialog;
	/**
	 * Static and shared: onResume sets a NewsHandler and onRefresh a RefreshHandler, and whichever
	 * was assigned last receives the fetch task's message.
	 */
	static Handler handler;
	Thread fetchThread;
	ListView listView;
	RelativeLayout twitterLayout;

	/**
	 * True only when an active network exists and is connected or connecting; a null NetworkInfo
	 * means no network.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Rebuilds items from a JSON array of posts, labeling each with its age. Text that does not
	 * parse leaves tweety null, so the loop throws, the catch prints it and items stays empty; an
	 * error on one post keeps the posts added before it.
	 */
	void parseTweets(String json) {
		System.out.println("Zaczynam parsowanie");
		items.clear();

		// try parse the string to a JSON object
		JSONArray tweety = null;
		try{
			tweety = new JSONArray(json);

		}catch(JSONException e) {
			e.printStackTrace();
		}




		try{

			for (int i = 0; i < tweety.length(); i++) {



				JSONObject resultObject = tweety.getJSONObject(i);


				String createdAt = resultObject.getString("created_at");
				String tweetText = resultObject.getString("text");

				// The indices expect text like "Wed Aug 27 13:08:45 +0000 2008": month at 4-6, day
				// at 8-9, hour 11-12, minute 14-15, year 26-29.
				String miesiac = createdAt.substring(4, 7);
				String dzien = createdAt.substring(8, 10);
				dzien = dzien.trim();

				String godzina = null;
				String minuta = null;
				String rok = null;

				// A one-digit day gives "7 ", trimmed to "7", and every later field sits one
				// position earlier, e.g. hour at 10-11 and year at 25-28.
				if(dzien.length()==1) {
					godzina = createdAt.substring(10, 12);
					minuta= createdAt.substring(13,15);
					rok= createdAt.substring(25,29);

				} else{
					godzina = createdAt.substring(11, 13);
					minuta= createdAt.substring(14,16);
					rok= createdAt.substring(26,30);

				}


				int miesiacInt = -99;


				if(miesiac.equals("Jan")) miesiacInt = 0;
				else if(miesiac.equals("Feb")) miesiacInt =1;
				else if(miesiac.equals("Mar")) miesiacInt = 2;
				else if(miesiac.equals("Apr")) miesiacInt =3;
				else if(miesiac.equals("May")) miesiacInt =4;
				else if(miesiac.equals("Jun")) miesiacInt =5;
				else if(miesiac.equals("Jul")) miesiacInt =6;
				else if(miesiac.equals("Aug")) miesiacInt =7;
				else if(miesiac.equals("Sep")) miesiacInt =8;
				else if(miesiac.equals("Oct")) miesiacInt =9;
				else if(miesiac.equals("Nov")) miesiacInt =10;
				else if(miesiac.equals("Dec")) miesiacInt =11;


				// An unknown month abbreviation falls back to January.
				if(miesiacInt==-99) {
					miesiacInt=0;
				}

				//Diff stuff

				Date today = new Date();
				long sekundaWazna = today.getTime();

				Date tweetDate = new Date();

				int godzinaInt = Integer.parseInt(godzina);
				int minutaInt = Integer.parseInt(minuta);
				int dzienInt = Integer.parseInt(dzien);
				int rokInt = Integer.parseInt(rok);

				tweetDate.setHours(godzinaInt);
				tweetDate.setMinutes(minutaInt);
				tweetDate.setDate(dzienInt);
				tweetDate.setMonth(miesiacInt);
				tweetDate.setYear(rokInt-1900);

				//Koniec diff stuff

				Calendar cal = Calendar.getInstance();
				cal.setTime(tweetDate);

				tweetDate.setHours(cal.get(Calendar.HOUR_OF_DAY));
				tweetDate.setMinutes(cal.get(Calendar.MINUTE));
				tweetDate.setDate(cal.get(Calendar.DATE));
				tweetDate.setMonth(cal.get(Calendar.MONTH));
				tweetDate.setYear(cal.get(Calendar.YEAR)-1900);
				// The fields above are the post's UTC time, read as local time: add the zone's offset.
				long tweetSekundaWazna = tweetDate.getTime() + TimeZone.getDefault().getOffset(tweetDate.getTime());

				// Age of the post in whole seconds. A post time ahead of the device clock gives a
				// negative value, which lands in the seconds branch.
				long interval =  (sekundaWazna - tweetSekundaWazna)/1000;
				System.out.println("Interval: " + interval);
				String timeText="";

				// Each unit has three wordings: exactly 1, 2 to 4, and 5 or more. E.g. 150 s gives
				// 150/60 = 2, the 2-to-4 minute wording.
				if(interval < 60) {
					timeText = interval + " sekund temu";
				} else if ((interval/60 ) < 60) {

					if(interval/60==1) {
						timeText = (int)(interval/60) + " minut\u0119 temu";
					}else if((interval/60) < 5) {
						timeText = (int)(interval/60) + " minuty temu";
					} else{
						timeText = (int)(interval/60) + " minut temu";
					}
				} else if ((interval/3600) < 24)
				{
					if(interval/3600==1) {
						timeText = (int)(interval/3600) + " godzin\u0119 temu";
					}else if((interval/3600) < 5) {
						timeText = (int)(interval/3600) + " godziny temu";
					} else{
						timeText = (int)(interval/3600) + " godzin temu";
					}
				} else {
					// From 24 up to just under 48 hours interval/86400 is 1, giving the fixed
					// wczoraj label; e.g. 100000 s gives 1. Longer ages count days.
					if(interval/86400 <= 1) {
						timeText = "wczoraj";
					}else{
						timeText = (int)(interval/86400) + " dni temu";
					}

				}

				LabeledText lText = new LabeledText(timeText,tweetText);
				items.add(lText);
			}

		}catch(Exception e){ e.printStackTrace();}
		System.out.println("Koncze parsowanie");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_newstab);

		refreshList= (PullToRefreshListView) findViewById(R.id.news_list);
		context = this;
		twitterLayout = (RelativeLayout) findViewById(R.id.twitterLayout);
		
		refreshList.setOnRefreshListener(new RefreshListener(this));
		
		twitterLayout.setOnClickListener(new TwitterLayoutClickListener(this));

		ImageButton cyfraplus = (ImageButton)findViewById(R.id.cyfraplus);

		cyfraplus.setOnClickListener(new WebViewClickListener(this));

	}
	@Override
	protected void onResume(){
		super.onResume();
		if (isOnline()) {
			if(isOnline()) {
			loading = true;
			items = new ArrayList<LabeledText>();

			try{

				//Utworzę adapter
				//Pobieram referencje do listy
				System.out.println("Wypelniam liste");
				listView = refreshList.getRefreshableView();
				adapter = new NewsArrayAdapter(context, items);
				listView.setAdapter(adapter);
			}catch(Exception e){e.printStackTrace();}

			// A worker from an earlier resume that is still running gets interrupted before a new
			// one starts.
			if(fetchThread !=	null && fetchThread.isAlive()) {fetchThread.interrupt();

			}

			// The json text, handler, dialog and loading flag are all set before the thread
			// starts, since InitialFetchTask reads them as soon as it runs.
			json = "[{}]";
			handler = new NewsHandler(this);

			progressDialog = ProgressDialog.show(context, "",
					"Pobieram dane. Prosz\u0119 czeka\u0107...", true);
			loading = true;


			fetchThread = new Thread(new InitialFetchTask(this));
			fetchThread.start();
		}
		}else{
			System.out.println("Brak po\u0142\u0105czenia z internetem");
		}

	}


	@Override public void onStart()
	{
		super.onStart();
		EasyTracker tracker= EasyTracker.getInstance();
		tracker.activityStart(this);

	}


	@Override public void onStop()
	{
		super.onStop();
		EasyTracker tracker= EasyTracker.getInstance();
		tracker.activityStop(this);

	}




}
