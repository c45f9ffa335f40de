/*
 * Activity that shows one basketball match. onCreate fills the header from the static
 * ScoresTab.selectedMatch: score, names, tilted logos, and two four-row event columns. It then
 * shows a progress dialog, creates the handler held in the static updateHandler, and starts
 * EventDetailsBasketballLoader on a new thread. parseDetails runs a SAX parse with MatchXmlHandler
 * over this activity. showMatchDetails reads matchDetails, which starts null, so it can only run
 * once that field has been filled. It then writes venue, attendance and referees, sizes the two
 * player-statistics lists and puts the team logos behind them.
 */
package pl.garvalix.cplussport.wyniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplussport.adapter.GoalsListAdapter;
import pl.garvalix.cplussport.adapter.BasketDetailAdapter;
import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.model.Player2;
import pl.garvalix.cplussport.model.Program;

public class EventDetailsBasketball extends Activity {

	// UI stuff
	TextView scoreText;
	TextView homeTeamName;
	TextView awayTeamName;
	TextView venueText;
	TextView attendanceText;
	
	ListView homeGoalsList;
	ListView awayGoalsList;
	
	ImageView homeLogo;
	ImageView awayLogo;
	
	GoalsListAdapter goalsAdapter;
	
	// Data
	Program matchDetails = null;
	String matchInfo = "";
	Boolean detailsLoaded = true;
	
	// Loading
	ProgressDialog loadingDialog;
	/**
	 * Static, so each new detail screen replaces the handler set by an earlier one.
	 */
	static Handler updateHandler;

	/**
	 * Method used to get pixels from DPs - used for logos
	 * @param dp
	 * @param context
	 * @return pixels according to DPi
	 */
	static float dpToPx(float dp, Context context){
        // Scales by densityDpi / 160, the baseline density. For example, at 320 dpi the factor is
        // 2, so 30 dp gives 60 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
	
	/**
	 * Filling the screen with the downloaded match details
	 */
	static void showMatchDetails(EventDetailsBasketball basketball) {
		// Venue and audience
		basketball.venueText.setText(basketball.matchDetails.venue.name + ", " + basketball.matchDetails.venue.city);
		// The label is concatenated with attendance as it stands, so a null attendance shows as
		// the text "null".
		basketball.attendanceText.setText("Widownia: " + basketball.matchDetails.attendance);
		
		// Referees, separated by commas and closed with a dot
		TextView refereesText = (TextView) basketball.findViewById(R.id.sedziaTv);
		// Appends to whatever the TextView already holds, so any text from the layout stays as a
		// prefix. An empty name adds no separator. For example, ["A","B"] gives "A, B. ", while
		// ["A",""] gives "A, " with no closing dot because the empty last entry is skipped.
		for(int i=0;i<basketball.matchDetails.referees.size();i++) {
			refereesText.setText(refereesText.getText() + (String) basketball.matchDetails.referees.get(i));
			if(!((String) basketball.matchDetails.referees.get(i)).equals("")) {
				if(i == basketball.matchDetails.referees.size() - 1)
					refereesText.setText(refereesText.getText() + ". ");
				else
					refereesText.setText(refereesText.getText() + ", ");
			}
		}
		
		// Writes each player of both teams to standard output. This has no effect on the screen.
		System.out.println("Dru\u017cyna A");
		for(int i=0;i<basketball.matchDetails.playersTeamA.size();i++)
			System.out.println(((Player2) basketball.matchDetails.playersTeamA.get(i)).getPerson());
		
		System.out.println("Dru\u017cyna B");
		for(int i=0;i<basketball.matchDetails.playersTeamB.size();i++)
			System.out.println(((Player2) basketball.matchDetails.playersTeamB.get(i)).getPerson());
		
		// Player statistics lists
		ListView homeStatsList = (ListView) basketball.findViewById(R.id.stats1Lv);
		ListView awayStatsList = (ListView) basketball.findViewById(R.id.stats2Lv);
		ImageView homeListLogo = (ImageView) basketball.findViewById(R.id.listLogo1);
		ImageView awayListLogo = (ImageView) basketball.findViewById(R.id.listLogo2);
		
		// Sizing the lists to fit all the players
		int homeHeight = (int) dpToPx(basketball.matchDetails.playersTeamA.size() * 30, basketball.getApplicationContext());
		homeStatsList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, homeHeight + 25));
		homeListLogo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, homeHeight + 25));
		
		int awayHeight = (int) dpToPx(basketball.matchDetails.playersTeamB.size() * 30, basketball.getApplicationContext());
		awayStatsList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, awayHeight + 25));
		awayListLogo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, awayHeight + 25));
		
		homeStatsList.setAdapter(new BasketDetailAdapter(basketball.getApplicationContext(), basketball.matchDetails.playersTeamA));
		awayStatsList.setAdapter(new BasketDetailAdapter(basketball.getApplicationContext(), basketball.matchDetails.playersTeamB));
		
		// Team logos as faded list backgrounds
		if(basketball.matchDetails.playersTeamA.size() > 0) {
			BitmapDrawable homeDrawable = new BitmapDrawable(basketball.getResources(), ScoresTab.selectedMatch.homeLogo);
			BitmapDrawable awayDrawable = new BitmapDrawable(basketball.getResources(), ScoresTab.selectedMatch.awayLogo);
			homeListLogo.setImageDrawable(homeDrawable);
			awayListLogo.setImageDrawable(awayDrawable);
			homeListLogo.setAlpha(50);
			awayListLogo.setAlpha(50);
		}
		
		// Team headers
		ImageView homeTeamLogo = (ImageView) basketball.findViewById(R.id.teamlogo1);
		ImageView awayTeamLogo = (ImageView) basketball.findViewById(R.id.teamlogo2);
		TextView homeTeamText = (TextView) basketball.findViewById(R.id.teamname1);
		TextView awayTeamText = (TextView) basketball.findViewById(R.id.teamname2);
		homeTeamLogo.setImageBitmap(ScoresTab.selectedMatch.homeLogo);
		awayTeamLogo.setImageBitmap(ScoresTab.selectedMatch.awayLogo);
		homeTeamText.setText(ScoresTab.selectedMatch.team1Name);
		awayTeamText.setText(ScoresTab.selectedMatch.team2Name);
	}
	
	/**
	 * Parsing the match details XML
	 */
	static void parseDetails(EventDetailsBasketball basketball, InputSource source) {
		// External general and parameter entities are turned off before parsing. Any failure, from
		// parser setup or from the handler, is printed and swallowed, so matchDetails keeps
		// whatever the handler had set by then.
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setContentHandler(new MatchXmlHandler(basketball));
			reader.parse(source);
		} catch(Exception ex) {
			System.out.println("B\u0142\u0105d parsowania lig.");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Setup of the activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_eventdetbasket);
		
		// Show that there's details
		detailsLoaded = true;
		
		// Getting UI elements
		this.scoreText = (TextView) this.findViewById(R.id.textView1);
		this.homeTeamName =(TextView) this.findViewById(R.id.textView2);
		this.awayTeamName = (TextView) this.findViewById(R.id.textView3);
		
		this.homeLogo = (ImageView) this.findViewById(R.id.logo1Iv);
		this.awayLogo = (ImageView) this.findViewById(R.id.logo2Iv);
		
		this.homeGoalsList = (ListView) this.findViewById(R.id.goals1Lv);
		this.awayGoalsList = (ListView) this.findViewById(R.id.goals2Lv);
		
		this.venueText = (TextView) this.findViewById(R.id.stadionTv);
		this.attendanceText = (TextView) this.findViewById(R.id.audinceTv);

		
		// Filling the goals lists
		List<MatchEvent> homeGoals = new ArrayList<MatchEvent>();
		List<MatchEvent> awayGoals = new ArrayList<MatchEvent>();
		
		int i;
		homeGoals.clear();
		awayGoals.clear();
		
		// Events 0–3 go to the home column and 4–7 to the away column, by position alone. With
		// fewer events, get throws, and the empty catch keeps the partial list. For example, 6
		// events give 4 home rows and 2 away rows.
		try {
			for(i=0;i<4;i++)
				homeGoals.add((MatchEvent) ScoresTab.selectedMatch.events.get(i));
		} catch(Exception ex) {}
		
		try {
			for(i=4;i<8;i++)
				awayGoals.add((MatchEvent) ScoresTab.selectedMatch.events.get(i));		
		} catch(Exception ex) {}
		
		// Preparing adapters for the list
		goalsAdapter = new GoalsListAdapter(ScoresTab.appContext, R.layout.scores_scorestab_matchdetails_item3, homeGoals);
		this.homeGoalsList.setAdapter(goalsAdapter);
		
		goalsAdapter = new GoalsListAdapter(ScoresTab.appContext, R.layout.scores_scorestab_matchdetails_item2, awayGoals);
		this.awayGoalsList.setAdapter(goalsAdapter);

		// Rotating logos
		Matrix matrix1 = new Matrix();
		matrix1.preRotate(-10.0f);
		Bitmap rotatedLogo1 = Bitmap.createBitmap(ScoresTab.selectedMatch.homeLogo, 0, 0, ScoresTab.selectedMatch.homeLogo.getWidth(), ScoresTab.selectedMatch.homeLogo.getHeight(), matrix1, true);

		Matrix matrix2 = new Matrix();
		matrix2.preRotate(10.0f);
		Bitmap rotatedLogo2 = Bitmap.createBitmap(ScoresTab.selectedMatch.awayLogo, 0, 0, ScoresTab.selectedMatch.awayLogo.getWidth(), ScoresTab.selectedMatch.awayLogo.getHeight(), matrix2, true);

		
		// Showing a match
		this.homeLogo.setImageBitmap(rotatedLogo1);
		this.awayLogo.setImageBitmap(rotatedLogo2);
		this.scoreText.setText(ScoresTab.selectedMatch.homeScore + " : " + ScoresTab.selectedMatch.awayScore);

		// Setting up the names
		this.homeTeamName.setText(ScoresTab.selectedMatch.team1Name);
		this.awayTeamName.setText(ScoresTab.selectedMatch.team2Name);
		
		// Launching the loading dialog
		updateHandler = new EventDetailsBasketballHandler(this);
		// With indeterminate set to true, this overload also makes the dialog non-cancelable.
		loadingDialog = ProgressDialog.show(this, "", "Pobieram dane. Prosz\u0119 czeka\u0107...", true);
		detailsLoaded = true;
		
		// Loading
		new Thread(new EventDetailsBasketballLoader(this)).start();
	}
	
    @Override
    public void onStart() {
        super.onStart();

        // Google Analytics
        GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytics_key)).sendView("Szczeg\u00f3\u0142y spotkania - koszyk\u00f3wka");
    }
}
