/*
 * Basketball team screen, built like the soccer one. onCreate looks up its views, installs a fresh
 * static updateHandler, shows a progress dialog and starts TeamDetailsBasketLoader on another
 * thread. parseTeam and parseVenue run a SAX handler over a given source and write into this
 * object; a players parse failure is only printed, while a venue failure is thrown on. updateView
 * touches views, so it must run on the UI thread. It fills the name, stadium, coach and players
 * list from team, and looks up the logo from the cache, then the logos_basket assets, then the
 * network.
 */
package pl.garvalix.cplussport.wyniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplussport.adapter.BasketDetailAdapter;
import pl.garvalix.cplussport.model.BasketTeamInfo;
import pl.garvalix.cplussport.model.Venue;

public class TeamDetailsBasket extends Activity {
    /**
     * Static, so only the most recently created screen receives the loader's message.
     */
    static Handler updateHandler;

    TextView teamNameText, stadiumText;
    Activity activity;
    String response = "";
    Boolean loading = true;
    ProgressDialog progressDialog;
    List players = new ArrayList();
    Handler logoHandler;
    boolean logoLoading = true;
    /**
     * Read by updateView for its name, venue and players, so it must be set before the update
     * runs.
     */
    BasketTeamInfo team;
    ImageView logoImage;
    public Venue venue;
    ListView playersList;

    Context context;

    /**
     * Shown as is by updateView; stays empty if nothing sets it.
     */
    String coach = "";
    RelativeLayout mainLayout = null;

    // wypełnienie widoku pobranymi danymi zespołu
    static void updateView(TeamDetailsBasket basket) {
        basket.teamNameText.setText(basket.team.name);
        basket.stadiumText.setText("Stadion:\n    " + basket.team.venue.name + ", " + basket.team.venue.city);
        // Shows the cached logo, or a null bitmap until one is found below.
        basket.logoImage.setImageBitmap(ScoresTab.logoBitmap);
        if (ScoresTab.logoBitmap == null) {
            // najpierw logo z assetów, potem z sieci
            try {
                // Basketball logos live in their own asset folder, keyed by the selected team id.
                InputStream logo = basket.getApplicationContext().getAssets()
                        .open("logos_basket/" + ScoresTab.selectedTeamId + ".png");
                ScoresTab.logoBitmap = BitmapFactory.decodeStream(logo);
                logo.close();
                basket.logoImage.setImageBitmap(ScoresTab.logoBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or undecodable asset leaves the bitmap null, so the download starts; the
            // handler is made first because the loader sends to it.
            if (ScoresTab.logoBitmap == null) {
                basket.logoLoading = true;
                basket.logoHandler = new TeamDetailsBasketLogoHandler(basket);
                new Thread(new TeamDetailsBasketLogoLoader(basket)).start();
            }
        }
        ((TextView) basket.findViewById(R.id.coach)).setText(basket.coach);
        basket.playersList = (ListView) basket.findViewById(R.id.playersLv);
        // wysokość listy: 30dp na gracza
        int height = (int) (basket.team.players.size() * 30
                * (basket.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0F));
        // The 25 is added in pixels after scaling, not in dp. For 12 players at 240 dpi: 12 * 30 *
        // 1.5 = 540, plus 25 gives 565 px.
        basket.playersList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + 25));
        basket.mainLayout.requestFocus();
        // The adapter reads team.players directly, the same list the row count above was taken
        // from.
        BasketDetailAdapter adapter = new BasketDetailAdapter(basket.getApplicationContext(), basket.team.players);
        basket.playersList.setAdapter(adapter);
        basket.mainLayout.requestFocus();
    }

    /**
     * Builds a new parser per call; any error, including a malformed document, is printed and
     * swallowed, so the caller carries on with what was parsed.
     */
    static void parseTeam(TeamDetailsBasket basket, InputSource source) {
        try {
            XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            xmlReader.setContentHandler(new TeamDetailsBasketPlayersParser(basket));
            xmlReader.parse(source);
        } catch (Exception e) {
            System.out.println("Błąd parsowania stadionu.");
            e.printStackTrace();
        }
    }

    /**
     * A parse error is printed and thrown on, as there is then no team to show.
     */
    static void parseVenue(TeamDetailsBasket basket, InputSource source) {
        try {
            XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            xmlReader.setContentHandler(new TeamDetailsBasketVenueParser(basket));
            xmlReader.parse(source);
        } catch (Exception e) {
            System.out.println("Błąd parsowania stadionu.");
            e.printStackTrace();
            // Wrapping the error in the unchecked IllegalStateException lets it reach the caller
            // without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_teambasket);
        context = this;


        // Pobranie sowich elementów strony
        teamNameText = (TextView) findViewById(R.id.textView1);
        stadiumText = (TextView) findViewById(R.id.teamStadium);

        logoImage = (ImageView) findViewById(R.id.imageView1);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        activity = this;
        // A placeholder until the loader stores a fetched document.
        response = "[{}]";
        // Assigned before the loader starts, since the loader reports through this static handler.
        updateHandler = new TeamDetailsBasketHandler(this);
        // Indeterminate and not cancelable by the user.
        progressDialog = ProgressDialog.show(activity, "", "Pobieram dane. Proszę czekać...", true);
        loading = true;
        new Thread(new TeamDetailsBasketLoader(this)).start();

        ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
        // FOCUS_BEFORE_DESCENDANTS, together with the focusable flags below, lets the scroll view
        // take focus ahead of its children, such as the players list.
        sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        sv.setOnTouchListener(new TeamDetailsBasketTouchListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view to Google Analytics each time the screen becomes visible.
        GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Szczegóły zespołu - koszykówka");
    }

}
