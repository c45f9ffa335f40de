/*
 * Activity showing league standings. A ViewFlipper moves between the league list (child 0), the
 * division list shown after a mode-1 pick (child 1), the league table (child 2) and the division
 * table (child 3). onCreate finds the views and wires listener objects that each hold this
 * activity. onResume reloads leagues from SplashScreen and rebinds the adapters. Mode, selection,
 * downloaded text and completion handler are static, so listeners, worker threads and handlers
 * share them. Workers fill the row lists and post to tablesLoadedHandler, whose main-thread code
 * updates the views.
 */
package pl.garvalix.cplussport.tabele;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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

import pl.garvalix.cplusport.SplashScreen;
import pl.garvalix.cplussport.adapter.ScoreKindAdapter;
import pl.garvalix.cplussport.adapter.ScoreKindLogoAdapter;
import pl.garvalix.cplussport.adapter.TableAdapter;
import pl.garvalix.cplussport.model.ArgbColor;
import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplussport.model.Emblem;
import pl.garvalix.cplussport.model.Ranking;

public class TableTab extends Activity {

	/**
	 * Static so listeners and handlers can switch pages; it points at the flipper of the most
	 * recently created instance.
	 */
	public static ViewFlipper flipper;
	
	/**
	 * loadLeagues and KindClickListener branch on 0 or 1; any other value loads no leagues.
	 * onCreate resets it to 0.
	 */
	public static int sportMode = 0;

	/**
	 * Holds the last downloaded tables text. Listeners reset it to a placeholder before a fetch,
	 * and TablesFetchRunnable stores the response here before parsing.
	 */
	public static String tablesXml = "";

	/**
	 * selectedLeagueIndex is the position of selectedLeague in leagues; every listener that
	 * changes one updates the other too.
	 */
	public static Competition selectedLeague;
	public static int selectedLeagueIndex;
	
	/**
	 * Rows of the single league table. Cleared before a fetch, filled during the parse and shown
	 * in tableList.
	 */
	List<Ranking> teamRows = new ArrayList<Ranking>();
	/**
	 * Emblems for the division list and division header; the division arrows index into it with
	 * divisionIndex.
	 */
	List<Emblem> divisions = new ArrayList<Emblem>();
	/**
	 * -1 before any division is chosen; the arrow listeners step it and wrap at the ends of
	 * divisions.
	 */
	int divisionIndex = -1;
	
	List<Ranking> defaultRows = new ArrayList<Ranking>();
	List<Ranking> divisionRows1 = new ArrayList<Ranking>();
	List<Ranking> divisionRows2 = new ArrayList<Ranking>();
	List<Ranking> divisionRows3 = new ArrayList<Ranking>();
	List<Ranking> divisionRows4 = new ArrayList<Ranking>();
	List<Ranking> divisionRows5 = new ArrayList<Ranking>();
	
	List<Competition> leagues = new ArrayList<Competition>();
	/**
	 * A boxed flag written on the main thread and read by the worker loop; onResume sets it to
	 * true without starting a worker.
	 */
	Boolean loading = false;
	
	Button soccerButton, basketButton, volleyButton, rugbyButton;

	/* Layouty dla poszczegolnych ikon. */
	LinearLayout soccerLayout, basketLayout;

	/* Lista ikon sportow dla rankingu */
	ListView kindsList;
	
	/* Lista podrozgrywek w koszykowce. */
	ListView subkindsList;
	
	/* Adapter listy ikon sportow. */
	ScoreKindLogoAdapter kindsAdapter;

	/* Adapter listy podrozgrywek. */
	ScoreKindAdapter subkindsAdapter;
	
	/* Dane o wybranych rozgrywkach. */
	TextView leagueNameView;
	Button nextButton, backButton;
	ImageView leagueLogoView;

	/* Dane o poszczegolnych divizjach. */
	TextView basketLeagueNameView;
	Button basketNextButton, basketBackButton;
	ImageView basketLeagueLogoView;

	/**
	 * Colour legend: colours and texts are set in onResume, and the league listeners show or hide
	 * it per league.
	 */
	ImageView colorSwatch1, colorSwatch2, colorSwatch3, colorSwatch4;
	TextView colorLabel1, colorLabel2, colorLabel3, colorLabel4;
	
	ListView tableList, basketTableList;
	TableAdapter tableAdapter;
	
	/**
	 * activity and context both hold this instance from onCreate on. Listeners use them for
	 * dialogs, adapters and dp conversion.
	 */
	Activity activity;
	/**
	 * Static completion target for background loads. Each fetch assigns a fresh handler before
	 * starting its thread, so the fetch started last decides how completion is shown.
	 */
	static Handler tablesLoadedHandler;
	/**
	 * Created in onCreate on the main thread, so a worker posting to it has the league header
	 * filled on that thread.
	 */
	static Handler leagueHeaderHandler;
	
	Context context;
	
	/**
	 * Shared by listeners, workers and handlers: listeners create it, the worker cancels it on
	 * error and handlers cancel it on completion.
	 */
	ProgressDialog progressDialog;
	
	
	/**
	 * Scales dp by densityDpi over the 160 baseline: on a 240 dpi screen 30 dp becomes 45 px.
	 */
	public static float dpToPx(float dp, Context context){
	    return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
	
	
	/**
	 * Wczytuje ligi do listy.
	 */
	final void loadLeagues() {
		// Rebuilt from scratch each call, so repeated onResume calls don't duplicate entries.
		leagues.clear();
		if(sportMode == 0) {
			// The loop stops at size()-1, so the last entry of the source list is not added: 8
			// entries give 7 leagues. Entries are cast to Competition.
			for(int i=0; i<SplashScreen.todayLeagues.size()-1; i++) 
				leagues.add((Competition) SplashScreen.todayLeagues.get(i));
		} else if(sportMode == 1) {
			for(int i=0; i<SplashScreen.otherLeagues.size()-1; i++) 
				leagues.add((Competition) SplashScreen.otherLeagues.get(i));
		}
	}

	/**
	 * Makes a new adapter over leagues each time instead of notifying the old one.
	 */
	protected final void bindKindsAdapter() {
		kindsAdapter = new ScoreKindLogoAdapter(activity, leagues);
		kindsList.setAdapter(kindsAdapter);					
	}

	protected final void bindTableAdapter(List<Ranking> teamRows) {
		// Binds to basketTableList only, but it replaces tableAdapter, the same field that
		// onResume sets for tableList and that TablesLoadedHandler notifies.
		tableAdapter = new TableAdapter(activity, teamRows);
		basketTableList.setAdapter(tableAdapter);
	}
	
	protected final void bindSubkindsAdapter() {
		subkindsAdapter = new ScoreKindAdapter(activity, divisions);
		subkindsList.setAdapter(subkindsAdapter);
	}	

	/**
	 * Parsuje tabele dywizji (GroupRankingHandler) do defaultRows i divisionRows1..5. Blad
	 * parsowania jest tylko logowany.
	 */
	static void parseTables(TableTab tab, InputSource source) {
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(new GroupRankingHandler(tab));
			reader.parse(source);
		} catch (Exception e) {
			System.out.println("B\u0142\u0105d parsowania tabel.");
			e.printStackTrace();
		}
	}

	/**
	 * Wiersze dywizji o indeksie index: 1..5 to divisionRows1..5, kazdy inny indeks defaultRows.
	 * Listenery dywizji biora wiersze stad, wiec pozycja zawsze wskazuje liste na ekranie.
	 */
	static List<Ranking> getRowsFor(TableTab tab, int index) {
		switch (index) {
		case 1: return tab.divisionRows1;
		case 2: return tab.divisionRows2;
		case 3: return tab.divisionRows3;
		case 4: return tab.divisionRows4;
		case 5: return tab.divisionRows5;
		default: return tab.defaultRows;
		}
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tables_tablestab);
        this.activity = this;
        this.context = this;
        
		// Leagues are loaded before the views exist; onResume loads them again and binds them to
		// the list.
		loadLeagues();	    

        flipper = (ViewFlipper)findViewById(R.id.viewFlipper1);

        soccerLayout = (LinearLayout)findViewById(R.id.soccerLayout);
        soccerButton = (Button)findViewById(R.id.btnSoccer);
        soccerLayout.setEnabled(false);

        basketLayout = (LinearLayout)findViewById(R.id.basketLayout);
        basketButton = (Button)findViewById(R.id.btnBasket);
        volleyButton = (Button)findViewById(R.id.btnVoley);
        rugbyButton = (Button)findViewById(R.id.btnRugby);
        
		kindsList = (ListView)findViewById(R.id.kinds_list);
		subkindsList = (ListView)findViewById(R.id.subkinds_list);
		
		/* Nazwa ligi pilkarskiej i logo. */
		leagueNameView = (TextView)findViewById(R.id.scoresLeagueName);
		leagueLogoView = (ImageView)findViewById(R.id.scoresLeagueLogo);
		nextButton = (Button)findViewById(R.id.scoresNext);
		backButton = (Button)findViewById(R.id.scoresBack);

		/* Nazwa ligi koszkoszowej i logo. */
		basketLeagueNameView = (TextView)findViewById(R.id.scoresLeagueNameBasket);
		basketLeagueLogoView = (ImageView)findViewById(R.id.scoresLeagueLogoBasket);
		basketNextButton = (Button)findViewById(R.id.scoresNextBasket);
		basketBackButton = (Button)findViewById(R.id.scoresBackBasket);
		
		tableList = (ListView)findViewById(R.id.tableLv);
		basketTableList = (ListView)findViewById(R.id.tableBasketLv);
		
		colorSwatch1 = (ImageView)findViewById(R.id.color1Iv);
		colorSwatch2 = (ImageView)findViewById(R.id.color2Iv);
		colorSwatch3 = (ImageView)findViewById(R.id.color3Iv);
		colorSwatch4 = (ImageView)findViewById(R.id.color4Iv);
		
		colorLabel1 = (TextView)findViewById(R.id.color1Tv);
		colorLabel2 = (TextView)findViewById(R.id.color2Tv);
		colorLabel3 = (TextView)findViewById(R.id.color3Tv);
		colorLabel4 = (TextView)findViewById(R.id.color4Tv);
        
        // Every new instance starts in mode 0, whatever mode an earlier instance left in the
        // static field.
        sportMode = 0;
        /* Handler do naglowka tabel. */
        leagueHeaderHandler = new LeagueHeaderHandler(this);

        // Each listener is built with this activity and works on its fields and on the static
        // state.
        kindsList.setOnItemClickListener(new KindClickListener(this));
        subkindsList.setOnItemClickListener(new RankingItemClickListener(this));

        soccerLayout.setOnClickListener(new SoccerLayoutClickListener(this));
        basketLayout.setOnClickListener(new BasketLayoutClickListener(this));

        soccerButton.setOnClickListener(new SoccerButtonClickListener(this));
        basketButton.setOnClickListener(new BasketButtonClickListener(this));
        volleyButton.setOnClickListener(new VolleyButtonClickListener(this));
        rugbyButton.setOnClickListener(new RugbyButtonClickListener(this));        
        
        nextButton.setOnClickListener(new NextLeagueListener(this));
        backButton.setOnClickListener(new PreviousLeagueListener(this));
        leagueNameView.setOnClickListener(new ShowLeagueListListener(this));

        basketNextButton.setOnClickListener(new NextDivisionListener(this));
        basketBackButton.setOnClickListener(new PreviousDivisionListener(this));
        basketLeagueNameView.setOnClickListener(new ShowKindsListener(this));
        
        // tableList rows are looked up in teamRows, and basketTableList rows through getRowsFor
        // with divisionIndex, matching what each list shows.
        tableList.setOnItemClickListener(new TableTeamClickListener(this));
        basketTableList.setOnItemClickListener(new BasketTeamClickListener(this));
        
        ImageButton cyfraplus = (ImageButton) findViewById(R.id.cyfraplus);
        cyfraplus.setOnClickListener(new OpenWebViewListener(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the pages. The division table (3) goes to the division list (1) and the
        // league table (2) goes to the league list (0). Any other non-zero page goes back one, and
        // the first page closes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	if(flipper.getDisplayedChild() == 3) {
        		flipper.setDisplayedChild(1);
        	} else if(flipper.getDisplayedChild() == 2) {
        		flipper.setDisplayedChild(0);
        	} else if(flipper.getDisplayedChild() != 0)
                flipper.showPrevious();
        	else
                finish();
        }
        
        // Back is always reported as handled; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	this.loading = true;
        System.out.println("ON RESUME");
        
		// Leagues are reloaded and the league list rebuilt on every resume, so changes in
		// SplashScreen's lists show up.
		loadLeagues();
		bindKindsAdapter();
		// tableList gets a fresh adapter over the teamRows list itself, so rows added to teamRows
		// appear after a notify.
		tableAdapter = new TableAdapter(activity, teamRows);
        tableList.setAdapter(tableAdapter);
        
		// Each swatch takes its colour from the alpha, red, green and blue of one ArgbColor value
		// and pairs with the label set just after it.
		colorSwatch1.setBackgroundColor(Color.argb(ArgbColor.translucentPurple.getAlpha(), ArgbColor.translucentPurple.getRed(), ArgbColor.translucentPurple.getGreen(), ArgbColor.translucentPurple.getBlue()));
		colorLabel1.setText("   - Champions League");
		colorSwatch2.setBackgroundColor(Color.argb(ArgbColor.translucentGreen.getAlpha(), ArgbColor.translucentGreen.getRed(), ArgbColor.translucentGreen.getGreen(), ArgbColor.translucentGreen.getBlue()));
		colorLabel2.setText("   - Champions League Qualifications");
		colorSwatch3.setBackgroundColor(Color.argb(ArgbColor.translucentTeal.getAlpha(), ArgbColor.translucentTeal.getRed(), ArgbColor.translucentTeal.getGreen(), ArgbColor.translucentTeal.getBlue()));
		colorLabel3.setText("   - Euro League");
		colorSwatch4.setBackgroundColor(Color.argb(ArgbColor.translucentMaroon.getAlpha(), ArgbColor.translucentMaroon.getRed(), ArgbColor.translucentMaroon.getGreen(), ArgbColor.translucentMaroon.getBlue()));
		colorLabel4.setText("   - Spadek");
    }

	@Override
	public void onStart() {
		super.onStart();
		// Reports a screen view for this tab on every start, using the tracker id from string
		// resources.
		GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Tabele");
	}
    
}
