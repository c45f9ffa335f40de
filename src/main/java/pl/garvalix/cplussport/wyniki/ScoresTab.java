/*
 * Activity for the scores tab: it holds static fields that other screens share, such as
 * selectedMatch, which EventDetailsBasketball reads, along with contentFlipper, liveScores and
 * appContext. onCreate binds the views, sets appContext, loads the soccer league list and attaches
 * a listener to each control. fetchScores resets liveScores, shows a dialog and starts
 * MatchesLoader on its own thread with a LoadFinishedHandler, while downloadImages does the same
 * with LogoLoader and ListRefreshHandler. parseScores feeds XML to MatchesXmlHandler. splitGoals
 * turns each unselected match's event list into two row-aligned columns.
 */
package pl.garvalix.cplussport.wyniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;
import pl.garvalix.cplussport.adapter.MatchListAdapter;
import pl.garvalix.cplussport.adapter.ScoreKindLogoAdapter;
import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.model.Selectable;
import pl.garvalix.cplussport.ptrlib.list.PullToRefreshListView;

public class ScoresTab extends Activity {
	
	LinearLayout soccerLayout;
	LinearLayout basketLayout;
	
	Button soccerButton;
	Button basketButton;
	Button volleyButton;
	Button rugbyButton;
	
	// UI stuff and variables
	PullToRefreshListView liveList;
	ListView liveListView;
	ListView kindsList;
	
	MatchListAdapter liveAdapter;
	ScoreKindLogoAdapter leagueAdapter;
	TextView leagueNameText;
	Button nextButton;
	Button backButton;
	ImageView leagueLogo;
	
	/**
	 * Static, so other classes can flip pages. The Back key walks backwards through its children.
	 */
	public static ViewFlipper contentFlipper;
	
	// Dialogs
	ProgressDialog loadingDialog;

	/** Data holders */
	// List
	List matches = new ArrayList();
	/**
	 * Shared with the adapter that setupLiveList attaches, so changes to this list are what the
	 * live list shows.
	 */
	public static List liveScores = new ArrayList();
	public static List leagueList = new ArrayList();
	public static List seasonList = new ArrayList();
	
	// Details
	public static String scoresXml = "";
	public static int selectedKind = 0;
	public static String seasonsXml = "";

	public static int selectedLeagueIndex;
	
	// Matches
	public static Match lastMatch;
	/**
	 * Read by the detail screens in onCreate for logos, names, score and events.
	 */
	public static Match selectedMatch;
	public static int selectedIndex;
	public static Competition selectedCompetition;
	// id of the team whose screen is opened next
	public static int selectedTeamId;
	
	// Logo
	public static Bitmap logoBitmap;
	public static String teamName;
	 
	// Rest of variables
	Boolean needsRefresh = true;
	Boolean imagesLoading = true;
	int imageCounter = 0;
	
	// Renderer
	static Handler dataHandler;
	static Handler imageHandler;
	
	/**
	 * Set to this activity in onCreate. fetchScores and setupLeagueAdapter need it, so they must
	 * run after that.
	 */
	public static Context appContext;
	
	/**
	 * Splits the events of every match into home and away columns, each with the running score
	 */
	static List splitGoals(List list) {
		// Items whose isSelected is true are left as they are. Every item must be Selectable, and
		// each unselected one a Match, or the casts throw. Each event adds one real entry and one
		// blank placeholder, so the two columns always have equal length and line up row by row.
		for(int i=0;i<list.size();i++) {
			if(!((Selectable) list.get(i)).isSelected()) {
				Match match = (Match) list.get(i);
				List events = match.events;
				List homeEvents = new ArrayList();
				List awayEvents = new ArrayList();
				int homeTeamId = match.team1Id;
				int awayGoals = 0;
				int homeGoals = 0;
				
				for(int j=0;j<events.size();j++) {
					MatchEvent event = (MatchEvent) events.get(j);
					if(event.teamId == homeTeamId) {
						// An "OG" event is counted for its own team but shown in the other team's
						// column. For example, home goal, then away goal, then an away-team "OG"
						// gives rows home "1-0", away "1-1", and then home-column "1-2".
						if(event.type.equals("OG")) {
							homeGoals++;
							awayEvents.add(new MatchEvent(event.id, event.type, event.playerName, event.time, event.minute, event.teamId, event.playerId, event.period, event.icon, event.comment, Integer.toString(homeGoals) + "-" + Integer.toString(awayGoals)));
							homeEvents.add(new MatchEvent(0, "", "", "", 0, 0, 0, 0, null, "", ""));
						} else {
							homeGoals++;
							homeEvents.add(new MatchEvent(event.id, event.type, event.playerName, event.time, event.minute, event.teamId, event.playerId, event.period, event.icon, event.comment, Integer.toString(homeGoals) + "-" + Integer.toString(awayGoals)));
							awayEvents.add(new MatchEvent(0, "", "", "", 0, 0, 0, 0, null, "", ""));
						}
					} else if(event.type.equals("OG")) {
						awayGoals++;
						awayEvents.add(new MatchEvent(0, "", "", "", 0, 0, 0, 0, null, "", ""));
						homeEvents.add(new MatchEvent(event.id, event.type, event.playerName, event.time, event.minute, event.teamId, event.playerId, event.period, event.icon, event.comment, Integer.toString(homeGoals) + "-" + Integer.toString(awayGoals)));
					} else {
						awayGoals++;
						homeEvents.add(new MatchEvent(0, "", "", "", 0, 0, 0, 0, null, "", ""));
						awayEvents.add(new MatchEvent(event.id, event.type, event.playerName, event.time, event.minute, event.teamId, event.playerId, event.period, event.icon, event.comment, Integer.toString(homeGoals) + "-" + Integer.toString(awayGoals)));
					}
				}
				match.homeEvents = homeEvents;
				match.awayEvents = awayEvents;
			}
		}
		// The same list, changed in place, is returned.
		return list;
	}
	
	/**
	 * Parsing the scores XML
	 */
	static void parseScores(ScoresTab tab, InputSource source) {
		// Same pattern as parseDetails: external entities are off, and errors are printed and
		// swallowed.
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setContentHandler(new MatchesXmlHandler(tab));
			reader.parse(source);
		} catch(Exception ex) {
			System.out.println("B\u0142\u0105d parsowania lig.");
			ex.printStackTrace();
		}
	}
	
	// Loader method
	protected final void fetchScores() {
		// Loading initialization
		ScoresTab.liveScores.clear();
		// Clears both the shared list and the stored XML, so nothing from an earlier download is
		// left when the loader starts.
		ScoresTab.scoresXml = "[{}]";
		dataHandler = new LoadFinishedHandler(this);
		
		// The dialog is attached to appContext, so this must follow onCreate.
		loadingDialog = ProgressDialog.show(ScoresTab.appContext, "", "Pobieram dane. Prosz\u0119 czeka\u0107...", true);

		needsRefresh = true;
		
		new Thread(new MatchesLoader(this)).start();
	}

	// Attaching the live scores adapter
	protected final void setupLiveList() {
		// Any exception here, such as a missing view, is swallowed, and the list is left without
		// an adapter.
		try {
			liveListView =  this.liveList.getRefreshableView();
			liveAdapter = new MatchListAdapter(ScoresTab.appContext, ScoresTab.liveScores);
			liveListView.setAdapter(liveAdapter);
		} catch(Exception ex) {
			
		}
	}
	
	// Method used to enplace the data to logo adapter
	protected final void setupLeagueAdapter(int kind) {
		// Kind 0 takes SplashScreen.todayLeagues and kind 1 takes otherLeagues. Any other kind
		// re-applies the previous adapter, or null on the first call. Exceptions are swallowed.
		try {
			// Setup for soccer
			if (kind == 0)
				leagueAdapter = new ScoreKindLogoAdapter(appContext, SplashScreen.todayLeagues);

			// Setup for others
			else if (kind == 1)
				leagueAdapter = new ScoreKindLogoAdapter(appContext, SplashScreen.otherLeagues);
			this.kindsList.setAdapter(leagueAdapter);
		} catch(Exception ex) {
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_scorestab);
		
		// Getting ViewFlipper
		ScoresTab.contentFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper1);
		
		// Getting UI elements
		this.kindsList = (ListView) this.findViewById(R.id.kinds_list);
		this.liveList = (PullToRefreshListView) this.findViewById(R.id.scoresLiveList);
		this.leagueNameText = (TextView) this.findViewById(R.id.scoresLeagueName);
		this.nextButton = (Button) this.findViewById(R.id.scoresNext);
		this.backButton = (Button) this.findViewById(R.id.scoresBack);

		this.soccerLayout = (LinearLayout) this.findViewById(R.id.soccerLayout);
		this.soccerButton = (Button) this.findViewById(R.id.btnSoccer);
		// The soccer layout starts disabled, which matches selectedKind 0.
		soccerLayout.setEnabled(false);

		this.basketLayout = (LinearLayout) this.findViewById(R.id.basketLayout);
		this.basketButton = (Button) this.findViewById(R.id.btnBasket);

		this.volleyButton = (Button) this.findViewById(R.id.btnVoley);
		this.rugbyButton = (Button) this.findViewById(R.id.btnRugby);

		this.leagueLogo = (ImageView) this.findViewById(R.id.scoresLeagueLogo);

		// Starting with soccer
		selectedKind = 0;
		
		// Open the web view
		((ImageButton) this.findViewById(R.id.cyfraplus)).setOnClickListener(new OpenWebViewListener(this));
		
		// Settings the current activity
		appContext = this;

		// Setting up the adapter and Go
		setupLeagueAdapter(0);
		
		// Actions for user
		kindsList.setOnItemClickListener(new LeagueSelectListener(this));

		nextButton.setOnClickListener(new NextLeagueListener(this));
		backButton.setOnClickListener(new PreviousLeagueListener(this));

		this.leagueNameText.setOnClickListener(new BackToListListener(this));
		this.liveList.setOnRefreshListener(new PullRefreshListener(this));

		soccerLayout.setOnClickListener(new SoccerTabListener(this));
		basketLayout.setOnClickListener(new BasketballTabListener(this));

		soccerButton.setOnClickListener(new SoccerTabResetListener(this));
		basketButton.setOnClickListener(new SelectBasketballListener(this));

		volleyButton.setOnClickListener(new SelectVolleyListener(this));
		rugbyButton.setOnClickListener(new SelectRugbyListener(this));
	}
	
	/**
	 * Handling the "back" button - it simply goes back down the hierarchy
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves one page back in the flipper, and only on its first page does it close the
		// activity.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(ScoresTab.contentFlipper.getDisplayedChild() != 0) {
				ScoresTab.contentFlipper.showPrevious();
			} else {
				this.finish();
			}
		}
		// Only Back is consumed; every other key goes on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Method used to request the refresh
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume marks the data as stale.
		needsRefresh = true;
	}
	
	/**
	 * Downloads images
	 */
	public final void downloadImages(int kind) {
		// Resets the counter and the loading flag before the new thread starts, so counts from an
		// earlier run do not carry over. The static imageHandler is replaced on each call.
		System.out.println("Pobieram obrazy");		
		this.imagesLoading  = true;
		this.imageCounter = 0;
		
		imageHandler = new ListRefreshHandler(this);
		new Thread(new LogoLoader(this, kind)).start();
	}

	/**
	 * Loading seasons
	 */
	public static void loadSeasons(int kind) {
				
		// Kind 0 picks the soccer seasons file and kind 1 the basketball one. Any other kind
		// passes two empty strings to fetchText. The fetch runs on the calling thread, and its
		// result goes into the static seasonsXml.
		String baseUrl = "";
		String url = "";
		
		if(kind == 0) {			
			baseUrl = "http://scores.example/mobile_sport/";
			url = "seasons_soccer_201309.xml";		
		} else if(kind == 1 ) {
			baseUrl = "http://scores.example/mobile_sport/";
			url = "seasons_basket_201310.xml";
		}
		
		ScoresTab.seasonsXml = HttpHelper.fetchText(baseUrl, url);
	}
	
    @Override
    public void onStart() {
        // Sends a view hit on every start, including returns to this tab.
        super.onStart();

        // Google Analytics
        GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Wyniki");
    }
    
}
