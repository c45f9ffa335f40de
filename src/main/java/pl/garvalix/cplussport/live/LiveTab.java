package pl.garvalix.cplussport.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplussport.adapter.LiveAdapter;
import pl.garvalix.cplussport.model.LiveItem;
import pl.garvalix.cplussport.ptrlib.list.PullToRefreshListView;

/**
 * Live listing screen. Its state lives in static fields shared with the loader threads and
 * handlers in this package, and onCreate resets that state for each new instance.
 */
public class LiveTab extends Activity {

    public static Context activity;

    public static PullToRefreshListView pullList;

    public static LiveAdapter adapter;

    static ListView list;

    public static Handler moreHandler;

    public static Handler startHandler;

    public static ProgressDialog progress;

    public static Handler imageHandler;

    /**
     * The adapter's list. It changes only on the UI thread: the page handlers move the parsed
     * items into it just before they notify the adapter.
     */
    public static List items = new ArrayList();

    /**
     * Items parsed by a loader thread, waiting for a page handler to move them into items.
     */
    public static List parsedItems = new ArrayList();

    public static String json = "";

    /**
     * The page and total loaders loop while their flag is true and clear it after one pass,
     * whether it succeeds or fails.
     */
    public static Boolean loadingPage = true;

    public static Boolean loadingTotal = true;

    public static Boolean loadingImages = true;

    /**
     * Paging offset sent with each request. The page handlers add 10 after each page, matching
     * limit=10.
     */
    public static int offset = 0;

    /**
     * Next position in items for ImageLoader. It is reset to 0 whenever the list is rebuilt.
     */
    public static int imageIndex = 0;

    /**
     * Count reported by get_live_total. It stays 0 if that request or its parsing fails.
     */
    public static int total = 0;

    /**
     * Runs on a loader thread and adds to parsedItems. Each element needs the keys title, detail,
     * lead, date, foto, can and logo; a missing key ends the loop but keeps the items already
     * added. If the text is not a JSON array, jArray stays null and nothing is added.
     */
    public static void parseItems(String json) {

        JSONArray jArray = null;

        // Przetworzenie tekstu JSON
        try {
            jArray = new JSONArray(json);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {

            // Wyprodukuj element
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String title = json_data.getString("title");
                String desc = json_data.getString("detail");
                String descFix = json_data.getString("lead");
                String day = json_data.getString("date");
                String url = json_data.getString("foto");
                String canal = json_data.getString("can");
                String image = json_data.getString("logo");

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;

                Bitmap thumb = null;

                // The logo is downloaded at full size (inSampleSize 1) and blocks this thread once
                // per element.
                thumb = HttpHelper.downloadBitmap(image, opts);

                LiveItem item = new LiveItem(title, desc, descFix, day, url,
                        canal, image, thumb, false);

                parsedItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * moreHandler must be assigned before the thread starts, because FirstPageLoader posts to it.
     */
    public static void startLoading() {
        json = "[{}]";
        moreHandler = new FirstPageHandler();

        loadingPage = true;
        new Thread(new FirstPageLoader()).start();
    }

    /**
     * Expects an object whose "count" parses as an int, so {"count":"25"} gives 25. On any
     * failure, total keeps its previous value.
     */
    public static void parseTotal(String json) {
        JSONObject jObject = null;

        try {
            jObject = new JSONObject(json);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            total = Integer.parseInt(jObject.getString("count"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageHandler is assigned before the thread starts, because ImageLoader posts to it after
     * each download.
     */
    public static void loadImages() {
        System.out.println("Pobieram obrazy");
        loadingImages = true;
        imageHandler = new AdapterRefreshHandler();
        new Thread(new ImageLoader()).start();
    }

    /**
     * Also returns true while a connection is still being set up.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_livetab);
        activity = this;
        // Static state outlives earlier instances, so counters and flags are reset before any
        // loader starts.
        offset = 0;
        imageIndex = 0;
        total = 0;
        loadingPage = true;
        loadingTotal = true;
        loadingImages = true;

        pullList = (PullToRefreshListView) findViewById(R.id.lives_list);

        try {

            System.out.println("Wypelniam liste");

            list = pullList.getRefreshableView();
            adapter = new LiveAdapter(LiveTab.activity, items);

            list.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no network, nothing is loaded, but the list has its adapter and pull-to-refresh is
        // wired up below.
        if (isNetworkAvailable()) {
            items.clear();

            json = "[{}]";
            // startHandler must exist before TotalCountLoader runs, because the first page is
            // requested only after it posts.
            startHandler = new InitHandler();

            // FirstPageLoader cancels this dialog after the first page, whether that page loads or
            // fails.
            progress = ProgressDialog.show(activity, "",
                    "Pobieram dane. Proszę czekać...", true);

            loadingTotal = true;
            new Thread(new TotalCountLoader()).start();

        }

        pullList.setOnRefreshListener(new LiveRefreshListener(this));

        ImageButton webview = (ImageButton) findViewById(R.id.cyfraplus);

        // Otwórz stronę po kliknięciu
        webview.setOnClickListener(new OpenWebListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            loadingPage = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Live w TV");
    }
}
