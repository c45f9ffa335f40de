/*
 * Soccer team screen: onCreate looks up its views, installs a fresh updateHandler, shows a
 * progress dialog and starts TeamDataLoader on another thread. The loader and its SAX parsers
 * write the public fields, the player lists and team straight into this object, so these are
 * shared between that thread and the UI thread. updateView then copies team into the views and
 * picks the logo. It uses the cached ScoresTab.logoBitmap first, then an asset named after the
 * selected team id, then a download by TeamLogoLoader that reports back through TeamLogoHandler.
 */
package pl.garvalix.cplussport.wyniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pl.garvalix.cplussport.adapter.TeamAdapter;
import pl.garvalix.cplussport.model.Match2;
import pl.garvalix.cplussport.model.Player;
import pl.garvalix.cplussport.model.Venue;

public class TeamDetails extends Activity {
    /**
     * Static, so only the most recently created screen receives the loader's finished message;
     * onCreate replaces it each time.
     */
    static Handler updateHandler;

    TextView teamNameText, leagueText, stadiumText, positionText, totalMatchesText, homeMatchesText, awayMatchesText,
            totalCleanSheetsText, homeCleanSheetsText, awayCleanSheetsText;
    // wypełniane przez SAX
    public String competitionTitle;

    public String clubName;
    /**
     * Filled by TeamStatsParser; an attribute that is missing or not a number leaves its field at
     * 0.
     */
    public int position, totalMatches, totalCleanSheets, homeMatches, homeCleanSheets, awayMatches, awayCleanSheets;
    /**
     * Boxed, so an absent or unparsable percentage stays null rather than 0.
     */
    public Double totalWonPercent, totalLostPercent, totalDrawPercent;
    public Double homeWonPercent, homeLostPercent, homeDrawPercent;
    public Double awayWonPercent, awayLostPercent, awayDrawPercent;
    public int teamId;

    /**
     * Set by TeamVenueParser when it meets a venue element, and passed into team.
     */
    public Venue venue;
    // TableLayout - statystyki
    TextView totalWonPercentText, totalLostPercentText, totalDrawPercentText, homeWonPercentText, homeLostPercentText,
            homeDrawPercentText, awayWonPercentText, awayLostPercentText, awayDrawPercentText, coachText;
    Activity activity;
    Context context;
    String response = "";
    /**
     * Keeps TeamDataLoader's loop running until the loader clears it.
     */
    Boolean loading = true;
    ProgressDialog progressDialog;
    /**
     * Raw squad in document order as TeamSquadParser adds it; index 0 is the coach.
     */
    public List players = new ArrayList();
    /**
     * Filled by TeamDataLoader from players by position label, without the coach.
     */
    List goalkeepers = new ArrayList();
    List defenders = new ArrayList();
    List midfielders = new ArrayList();
    List forwards = new ArrayList();
    Handler logoHandler;
    /**
     * Keeps TeamLogoLoader's loop running; set true again before each download is started.
     */
    boolean logoLoading = true;
    /**
     * Built by TeamVenueParser.endDocument from the fields above; null until that parse has ended.
     */
    Match2 team;
    ImageView logoImage;
    ListView goalkeepersList, defendersList, midfieldersList, forwardsList;
    RelativeLayout mainLayout;
    TeamAdapter adapter;

    // convert from dp to pixel
    public static float dpToPx(float dp, Context context) {
        // Scales by densityDpi over the 160 dpi baseline: 10 dp at 320 dpi gives 10 * 2 = 20 px.
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (densityDpi / 160f);
    }

    // wypełnienie widoku pobranymi danymi zespołu
    static void updateView(TeamDetails details) {
        // Touches views, so it must run on the UI thread. Needs team, team.venue and every
        // percentage set; the coach is shown when players has an entry.
        details.teamNameText.setText(details.team.name);
        details.positionText.setText("Aktualna pozycja: " + details.team.position + ".");
        details.leagueText.setText("Liga:\n    " + details.team.league);
        details.stadiumText.setText("Stadion:\n    " + details.team.venue.name + ", " + details.team.venue.city);
        details.totalMatchesText.setText("Meczy:     " + details.team.totalMatches);
        details.homeMatchesText.setText("Meczy:     " + details.team.homeMatches);
        details.awayMatchesText.setText("Meczy:     " + details.team.awayMatches);
        details.totalCleanSheetsText.setText("Czyste konto:     " + details.team.totalCleanSheets);
        details.homeCleanSheetsText.setText("Czyste konto:     " + details.team.homeCleanSheets);
        details.awayCleanSheetsText.setText("Czyste konto:     " + details.team.awayCleanSheets);
        // Double.toString prints the raw value with no rounding or percent sign, so 50 shows as
        // 50.0.
        details.totalWonPercentText.setText(Double.toString(details.team.totalWonPercent.doubleValue()));
        details.totalLostPercentText.setText(Double.toString(details.team.totalLostPercent.doubleValue()));
        details.totalDrawPercentText.setText(Double.toString(details.team.totalDrawPercent.doubleValue()));
        details.homeWonPercentText.setText(Double.toString(details.team.homeWonPercent.doubleValue()));
        details.homeLostPercentText.setText(Double.toString(details.team.homeLostPercent.doubleValue()));
        details.homeDrawPercentText.setText(Double.toString(details.team.homeDrawPercent.doubleValue()));
        details.awayWonPercentText.setText(Double.toString(details.team.awayWonPercent.doubleValue()));
        details.awayLostPercentText.setText(Double.toString(details.team.awayLostPercent.doubleValue()));
        details.awayDrawPercentText.setText(Double.toString(details.team.awayDrawPercent.doubleValue()));
        // pierwsza osoba na liście to trener
        if (!details.players.isEmpty())
            details.coachText.setText(((Player) details.players.get(0)).name);
        // Shows the cached logo at once; when none is cached, this sets a null bitmap until one is
        // found below.
        details.logoImage.setImageBitmap(ScoresTab.logoBitmap);
        details.mainLayout.requestFocus();
        // The lookup only runs when nothing is cached yet in ScoresTab.logoBitmap.
        if (ScoresTab.logoBitmap == null) {
            // najpierw logo z assetów, potem z sieci
            try {
                InputStream logo = details.getApplicationContext().getAssets()
                        .open("logos/" + ScoresTab.selectedTeamId + ".png");
                // decodeStream gives null for data it cannot decode, which leads to the download
                // below.
                ScoresTab.logoBitmap = BitmapFactory.decodeStream(logo);
                logo.close();
                details.logoImage.setImageBitmap(ScoresTab.logoBitmap);
            } catch (Exception e) {
                // A missing asset makes open throw; the error is printed and the network fallback
                // runs.
                e.printStackTrace();
            }
            if (ScoresTab.logoBitmap == null) {
                // Set before the thread starts so that the loader's loop body runs.
                details.logoLoading = true;
                // Created here on the UI thread, and before the loader starts, because the loader
                // sends its message to this handler.
                details.logoHandler = new TeamLogoHandler(details);
                new Thread(new TeamLogoLoader(details)).start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.scores_team);


        context = this;

        // Pobranie sowich elementów strony
        teamNameText = (TextView) findViewById(R.id.textView1);
        leagueText = (TextView) findViewById(R.id.teamLeague);
        stadiumText = (TextView) findViewById(R.id.teamStadium);
        positionText = (TextView) findViewById(R.id.teamPosition);
        totalMatchesText = (TextView) findViewById(R.id.totalMatches);
        homeMatchesText = (TextView) findViewById(R.id.homeMatches);
        awayMatchesText = (TextView) findViewById(R.id.awayMatches);
        totalCleanSheetsText = (TextView) findViewById(R.id.totalClear);
        homeCleanSheetsText = (TextView) findViewById(R.id.homeClear);
        awayCleanSheetsText = (TextView) findViewById(R.id.awayClear);
        logoImage = (ImageView) findViewById(R.id.imageView1);
        // zespół - total
        TableLayout tl = (TableLayout) findViewById(R.id.tableLayout1);
        // Looked up inside the total table; the home and away tables follow the same pattern.
        totalWonPercentText = (TextView) tl.findViewById(R.id.wonPercTotal);
        totalLostPercentText = (TextView) tl.findViewById(R.id.lostPercTotal);
        totalDrawPercentText = (TextView) tl.findViewById(R.id.drawPercTotal);
        // dom
        tl = (TableLayout) findViewById(R.id.tableLayout2);
        homeWonPercentText = (TextView) tl.findViewById(R.id.wonPercHome);
        homeLostPercentText = (TextView) tl.findViewById(R.id.lostPercHome);
        homeDrawPercentText = (TextView) tl.findViewById(R.id.drawPercHome);
        // zespół - away
        tl = (TableLayout) findViewById(R.id.tableLayout3);
        awayWonPercentText = (TextView) tl.findViewById(R.id.wonPercAway);
        awayLostPercentText = (TextView) tl.findViewById(R.id.lostPercAway);
        awayDrawPercentText = (TextView) tl.findViewById(R.id.drawPercAway);

        coachText = (TextView) findViewById(R.id.coach);

        // poszczególne listy graczy
        goalkeepersList = (ListView) findViewById(R.id.goalkeepersLv);
        defendersList = (ListView) findViewById(R.id.stopersLv);
        midfieldersList = (ListView) findViewById(R.id.pomocLv);
        forwardsList = (ListView) findViewById(R.id.napastnicyLv);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        activity = this;
        // A placeholder that the loader overwrites with each fetched document.
        response = "[{}]";
        // Assigned before the loader starts, since the loader's last step sends to this static
        // handler.
        updateHandler = new TeamDetailsHandler(this);
        // Indeterminate and not cancelable by the user; the loader cancels it when it finishes or
        // fails.
        progressDialog = ProgressDialog.show(activity, "", "Pobieram dane. Proszę czekać...", true);
        loading = true;
        // Network access and parsing run off the UI thread; results come back through
        // updateHandler.
        new Thread(new TeamDataLoader(this)).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a screen view to Google Analytics each time the screen becomes visible.
        GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Szczegóły zespołu");
    }

}
