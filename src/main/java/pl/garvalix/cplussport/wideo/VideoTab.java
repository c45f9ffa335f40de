/*
 * Activity with a pull-to-refresh video list whose state sits in static fields shared with this
 * package's runnables and handlers. With a network on opening, it clears the list and calls
 * startFetch: a worker fills json, a handler parses it on the UI thread, adds 10 to offset and
 * calls loadThumbnails. A second worker then fills in the bitmaps. Tapping an item opens
 * ShowVideo, and a pull reloads from offset 0.
 */
package pl.garvalix.cplussport.wideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.garvalix.cplussport.adapter.VideoAdapter;
import pl.garvalix.cplussport.model.VideoItem;
import pl.garvalix.cplussport.ptrlib.list.PullToRefreshListView;

public class VideoTab extends Activity {

	static VideoAdapter adapter;
	static ListView videoList;
	static PullToRefreshListView pullList;
	static Handler fetchHandler;
	static Handler thumbnailHandler;
	static Handler loadDoneHandler;
	static Context context;
	static ProgressDialog progressDialog;
	public static VideoItem selectedVideo;

	/**
	 * Backs the adapter; items are added on the UI thread, while the thumbnail thread sets bitmaps
	 * on items already in the list.
	 */
	public static List videos = new ArrayList();

	/**
	 * Sent as the offset query parameter; each handled page adds 10, whatever count it held.
	 */
	static int offset = 0;
	static int thumbIndex = 0;
	static String json = "";
	public static Boolean loading = true;
	public static Boolean loadingThumbs = true;

	/**
	 * Appends one VideoItem per element; thumb, title and mp4 are required, while date and
	 * duration default to empty. A missing field ends the loop and keeps the items added so far,
	 * so the placeholder [{}] adds nothing, and text that does not parse adds nothing either.
	 */
	public static void parseVideos(String jsonString) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(jsonString);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			for (int index = 0; index < jsonArray.length(); index++) {
				JSONObject jObj = jsonArray.getJSONObject(index);

				String thumb = jObj.getString("thumb");
				String name = jObj.getString("title");

				String date = "";
				String runtime = "";

				try {
					date = jObj.getString("date");
				} catch (Exception e) {

				}

				try {
					runtime = jObj.getString("duration");

				} catch (Exception e) {

				}

				String url = jObj.getString("mp4");

				VideoItem videoItem = new VideoItem(thumb, name, date, runtime,
						url);

				videos.add(videoItem);

			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public static void startFetch() {
		json = "[{}]";
		fetchHandler = new InitialLoadHandler();
		progressDialog = ProgressDialog.show(context, "",
				"Pobieram dane. Proszę czekać...", true);
		loading = true;
		(new Thread(new InitialFetchRunnable())).start();
	}

	protected static void loadThumbnails() {
		System.out.println("Pobieram obrazy");
		// New handlers bind to the calling thread, which is the UI thread when a fetch handler
		// calls this; with 25 videos, loading starts at index 15.
		loadingThumbs = true;
		thumbnailHandler = new NotifyHandler();
		loadDoneHandler = new PlaceholderHandler();
		// Thumbnails are loaded for the last ten items of the list.
		thumbIndex = Math.max(0, videos.size() - 10);
		(new Thread(new ThumbnailLoaderRunnable())).start();
	}

	// Check for Network connection.
	public final boolean isNetworkAvailable() {
		// Without an active network, getActiveNetworkInfo gives null, and the result is false.
		ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_videotab);

		pullList = (PullToRefreshListView) findViewById(R.id.videos_list);
		VideoTab.context = this;

		try {
			System.out.println("Wypelniam liste");
			// Get a reference to the ListView, and attach this adapter to
			// it.
			videoList = pullList.getRefreshableView();
			adapter = new VideoAdapter(VideoTab.context, videos);
			videoList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Offline, no fetch starts and no progress dialog is created, so the static list keeps its
		// earlier contents until a pull succeeds.
		if (this.isNetworkAvailable()) {
			// As the pull does, the fetch on opening starts from an empty list at offset 0.
			offset = 0;
			videos.clear();
			startFetch();
		}

		videoList.setOnItemClickListener(new VideoItemClickListener(this));

		pullList.setOnRefreshListener(new VideoRefreshListener(this));

		ImageButton cyfraplusLogoButton = (ImageButton) findViewById(R.id.cyfraplus);
		cyfraplusLogoButton.setOnClickListener(new OpenWebViewListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			loading = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		GoogleAnalytics.getInstance(this)
				.getTracker(getString(R.string.analytics_key))
				.sendView("Video");

	}
}
