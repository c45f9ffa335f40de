/*
 * Activity for the match chosen in ScoresTab. onCreate fills the score, names, goal lists and
 * tilted logos straight from ScoresTab.selectedMatch, then shows a progress dialog and starts
 * EventDetailsLoader on a worker thread. parseDetails sends SAX events to an EventDetailsParser
 * bound to this activity. showDetails then fills the venue, attendance, referee, lineups and
 * substitutions from eventData and the three lists, so these must be filled before it is called.
 */
package pl.garvalix.cplussport.wyniki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import pl.garvalix.cplussport.adapter.GoalsListAdapter;
import pl.garvalix.cplussport.adapter.EventSubAdapter;
import pl.garvalix.cplussport.adapter.ItemArrayAdapter;
import pl.garvalix.cplussport.model.Article;

public class EventDetails extends Activity {

	/**
	 * After onCreate this refers to the away goals adapter, the last one built.
	 */
	GoalsListAdapter currentAdapter;
	TextView scoreView;
	TextView homeTeamView;
	TextView awayTeamView;
	TextView stadiumView;
	TextView attendanceView;
	ImageView logo1View;
	ImageView logo2View;
	ListView goals1View;
	ListView goals2View;
	/**
	 * Static, so each new instance replaces the previous instance's handler.
	 */
	static Handler dataHandler;
	ProgressDialog progressDialog;

	Article eventData = null;
	List lineup1Players = new ArrayList();
	List lineup2Players = new ArrayList();
	List substitutions = new ArrayList();
	String message = "";
	Boolean loaded = true;

	/**
	 * Touches views, so it must run on the UI thread, and eventData must be set because venue is
	 * dereferenced; the first lineup uses the item4 row layout, the second the plain one.
	 */
	static void showDetails(EventDetails details) {
		details.stadiumView.setText(details.eventData.venue.name + ", "
				+ details.eventData.venue.city);
		details.attendanceView.setText("Widownia: " + details.eventData.attendance);
		((TextView) details.findViewById(R.id.sedziaTv))
				.setText(details.eventData.referee);
		ListView lineup1View = (ListView) details.findViewById(R.id.lineup1);
		ListView lineup2View = (ListView) details.findViewById(R.id.lineup2);
		lineup1View.setAdapter(new ItemArrayAdapter(details.getApplicationContext(),
				R.layout.scores_scorestab_matchdetails_item4,
				details.lineup1Players));
		lineup2View.setAdapter(new ItemArrayAdapter(details.getApplicationContext(),
				R.layout.scores_scorestab_matchdetails_item,
				details.lineup2Players));
		ListView substitutionView = (ListView) details
				.findViewById(R.id.substitutionLv);
		// 20 dp per substitution row
		int height = (int) (details.substitutions.size() * 20 * (details
				.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0f));
		// densityDpi/160 turns dp into pixels: 6 substitutions at 240 dpi give 6*20*1.5 = 180,
		// plus a fixed 35 px; the list keeps its current width.
		substitutionView.setLayoutParams(new LinearLayout.LayoutParams(
				substitutionView.getWidth(), height + 35));
		substitutionView.setAdapter(new EventSubAdapter(details
				.getApplicationContext(), details.substitutions));
	}

	/**
	 * Any failure while creating the parser or parsing is printed, and whatever the handler set
	 * before it stays in place.
	 */
	static void parseDetails(EventDetails details, InputSource source) {
		try {
			XMLReader xmlReader = SAXParserFactory.newInstance()
					.newSAXParser().getXMLReader();
			try {
				// Disabling external entities keeps the parser from loading resources the XML
				// refers to; parsing goes ahead even where this is refused.
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (SAXException ignored) {
				// Parser does not support these features.
			}
			xmlReader.setContentHandler(new EventDetailsParser(details));
			System.out.println(source.toString());
			xmlReader.parse(source);
		} catch (Exception e) {
			System.out.println("Błąd parsowania lig.");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_eventdet);
		loaded = true;
		scoreView = (TextView) findViewById(R.id.textView1);
		homeTeamView = (TextView) findViewById(R.id.textView2);
		awayTeamView = (TextView) findViewById(R.id.textView3);
		logo1View = (ImageView) findViewById(R.id.logo1Iv);
		logo2View = (ImageView) findViewById(R.id.logo2Iv);
		goals1View = (ListView) findViewById(R.id.goals1Lv);
		goals2View = (ListView) findViewById(R.id.goals2Lv);
		stadiumView = (TextView) findViewById(R.id.stadionTv);
		attendanceView = (TextView) findViewById(R.id.audinceTv);

		// ScoresTab.selectedMatch must be set before this activity starts; the adapters use
		// ScoresTab.appContext as their context.
		currentAdapter = new GoalsListAdapter(ScoresTab.appContext,
				R.layout.scores_scorestab_matchdetails_item,
				ScoresTab.selectedMatch.homeEvents);
		goals1View.setAdapter(currentAdapter);
		currentAdapter = new GoalsListAdapter(ScoresTab.appContext,
				R.layout.scores_scorestab_matchdetails_item,
				ScoresTab.selectedMatch.awayEvents);
		goals2View.setAdapter(currentAdapter);
		Matrix matrix1 = new Matrix();
		// The first logo turns 10 degrees counter-clockwise and the second 10 clockwise; filtering
		// smooths each rotated copy, which grows to fit its turned corners.
		matrix1.preRotate(-10.0f);
		Bitmap logo1Bmp = Bitmap
				.createBitmap(ScoresTab.selectedMatch.homeLogo, 0, 0,
						ScoresTab.selectedMatch.homeLogo.getWidth(),
						ScoresTab.selectedMatch.homeLogo.getHeight(), matrix1, true);

		Matrix matrix2 = new Matrix();

		matrix2.preRotate(10.0f);
		Bitmap logo2Bmp = Bitmap
				.createBitmap(ScoresTab.selectedMatch.awayLogo, 0, 0,
						ScoresTab.selectedMatch.awayLogo.getWidth(),
						ScoresTab.selectedMatch.awayLogo.getHeight(), matrix2, true);
		logo1View.setImageBitmap(logo1Bmp);
		logo2View.setImageBitmap(logo2Bmp);
		scoreView.setText(ScoresTab.selectedMatch.homeScore + " : "
				+ ScoresTab.selectedMatch.awayScore);
		homeTeamView.setText(ScoresTab.selectedMatch.team1Name);
		awayTeamView.setText(ScoresTab.selectedMatch.team2Name);
		// Assigned before the loader thread starts, so it is already set when that thread runs.
		dataHandler = new EventDetailsHandler(this);
		progressDialog = ProgressDialog.show(this, "",
				"Pobieram dane. Proszę czekać...", true);
		loaded = true;
		(new Thread(new EventDetailsLoader(this))).start();

	}

	@Override
	public void onStart() {
		super.onStart();

		// Sends a screen view to Google Analytics on each start.
		GoogleAnalytics.getInstance(this)
				.getTracker(getString(R.string.analytics_key))
				.sendView("Szczegóły spotkania");

	}

}
