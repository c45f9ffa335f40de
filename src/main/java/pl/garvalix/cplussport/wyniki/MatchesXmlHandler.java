/*
 * Turns a matches XML document, read as a SAX stream, into the list shown on the scores tab.
 * startElement fills per-match fields from each match element's attributes and collects events:
 * goal events inside a goals element, or quarter scores when ScoresTab.selectedKind is 1. On the
 * end of each match, endElement builds a Match with team logo bitmaps from the app's assets and
 * files it under playing, fixtures or played by its status. endDocument then joins the three
 * groups under header rows into allItems and publishes that list as ScoresTab.liveScores.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyfraplus.canalsport.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.model.SelectableText;

public final class MatchesXmlHandler extends DefaultHandler {
	final ScoresTab tab;
	/**
	 * Attributes of the match element being parsed; startElement overwrites them for each match
	 * and endElement reads them back to build the Match.
	 */
	private int matchId = 0;
	private int teamAId = 0;
	private String teamAName = "";
	private int teamBId = 0;
	private String teamBName = "";
	private String dateUtc = "";
	private String timeUtc = "";
	private String dateLondon = "";
	private String timeLondon = "";
	private String status = "";
	private int gameweek = 0;
	private String winnerText = "";
	private String fullScoreA = "";
	private String fullScoreB = "";
	private String lastUpdated = "";
	private Boolean flagA = false;
	private Boolean flagB = false;
	private String minute = "";
	String text = null;
	/**
	 * True between the start and end of a goals element; event elements are read only while it is
	 * set.
	 */
	Boolean inGoals = false;
	/**
	 * Events of the current match; cleared at each match start and copied into the Match at its
	 * end.
	 */
	private List events = new ArrayList();

	/**
	 * allItems is the combined result built in endDocument; the other three hold matches by
	 * status, in document order, until then.
	 */
	final List allItems = new ArrayList();
	final List playing = new ArrayList();
	final List fixtures = new ArrayList();
	final List played = new ArrayList();

	public MatchesXmlHandler(ScoresTab scoresTab) {
		super();
		this.tab = scoresTab;
	}

	public final void characters(char[] ch, int start, int length) throws SAXException {
		this.text = new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public final void endDocument() throws SAXException {
		super.endDocument();
		// Each header row is added even when its group is empty, so the list always has three
		// headers.
		allItems.add(new SelectableText("Spotkanie rozgrywane"));
		for (int i = 0; i < playing.size(); ++i) {
			allItems.add(playing.get(i));
		}
		allItems.add(new SelectableText("Spotkania zaplanowane"));
		for (int i = 0; i < fixtures.size(); ++i) {
			allItems.add(fixtures.get(i));
		}
		allItems.add(new SelectableText("Spotkania zako\u0144czone"));
		// finished matches are listed newest first
		for (int i = played.size()-1; i >= 0 ; i--) {
			allItems.add(played.get(i));
		}

		// The list itself becomes ScoresTab.liveScores, so later changes made through that field
		// change allItems too.
		ScoresTab.liveScores = allItems;
	}

	public final void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("match")) {
			try {
				// events is cleared at the next match start, so the Match gets its own copy of the
				// current events.
				List list = new ArrayList();
				for (int i = 0; i < this.events.size(); ++i) {
					list.add(this.events.get(i));
				}
				// Logos are looked up by team id under logos/ for soccer and logos_basket/ for
				// basketball, e.g. team id 42 opens logos/42.png; a missing or unreadable file is
				// ignored and leaves that bitmap null.
				InputStream inputStream = null;
				Bitmap bitmap = null;
				Bitmap bitmap2 = null;
				if (ScoresTab.selectedKind == 0) {
					try {
						inputStream = this.tab.getApplicationContext().getAssets().open("logos/" + this.teamAId + ".png");
						bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
					}
					catch (Exception e) {}
					try {
						inputStream = this.tab.getApplicationContext().getAssets().open("logos/" + this.teamBId + ".png");
						bitmap2 = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
					}
					catch (Exception e) {}
				} else if (ScoresTab.selectedKind == 1) {
					try {
						inputStream = this.tab.getApplicationContext().getAssets().open("logos_basket/" + this.teamAId + ".png");
						bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
					}
					catch (Exception e) {}
					try {
						inputStream = this.tab.getApplicationContext().getAssets().open("logos_basket/" + this.teamBId + ".png");
						bitmap2 = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
					}
					catch (Exception e) {}
				}
				// Matches whose status is none of Playing, Fixture or Played are added to no
				// group.
				if (this.status.equals("Playing")) {
					// The label shows the minute when it is known: minute "67" gives "TRWA 67'",
					// while a null minute or the text "null" in any case gives just "TRWA".
					if (this.minute != null && !this.minute.toLowerCase().equals("null")) {
						this.playing.add(new Match(this.matchId, this.teamAId, this.teamAName, this.teamBId, this.teamBName, this.dateUtc, this.timeUtc, this.dateLondon, this.timeLondon, this.status, this.gameweek, this.winnerText, this.fullScoreA, this.fullScoreB, this.lastUpdated, bitmap, bitmap2, this.flagA, this.flagB, this.minute, "TRWA " + this.minute + "'", list));
					} else {
						this.playing.add(new Match(this.matchId, this.teamAId, this.teamAName, this.teamBId, this.teamBName, this.dateUtc, this.timeUtc, this.dateLondon, this.timeLondon, this.status, this.gameweek, this.winnerText, this.fullScoreA, this.fullScoreB, this.lastUpdated, bitmap, bitmap2, this.flagA, this.flagB, this.minute, "TRWA", list));
					}
				} else if (this.status.equals("Fixture")) {
					// date_london is read as YYYY-MM-DD and time_london as HH:MM by fixed
					// positions; if either is too short or not numeric, the exception goes to the
					// catch below and the match is added to no list.
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, Integer.parseInt(this.dateLondon.substring(0, 4)));
					calendar.set(Calendar.MONTH, Integer.parseInt(this.dateLondon.substring(5, 7))-1);
					calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(this.dateLondon.substring(8, 10)));
					int hour = Integer.parseInt(this.timeLondon.substring(0, 2));
					calendar.set(Calendar.HOUR_OF_DAY, hour);
					int minutes = Integer.parseInt(this.timeLondon.substring(3, 5));
					calendar.set(Calendar.MINUTE, minutes);
					// add hour
					calendar.add(Calendar.HOUR_OF_DAY, 1);
					// The label is DD-MM HH:MM after the added hour, with Calendar carrying any
					// rollover: time 23:30 on the 7th of month 3 becomes "08-03 00:30".
					String dayString = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH);
					dayString = dayString + "-";
					dayString = (calendar.get(Calendar.MONTH) + 1) < 10 ? dayString + "0" + (calendar.get(Calendar.MONTH) + 1) : dayString + (calendar.get(Calendar.MONTH) + 1);
					dayString = dayString + " ";
					dayString = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? dayString + "0" + calendar.get(Calendar.HOUR_OF_DAY) : dayString + calendar.get(Calendar.HOUR_OF_DAY);
					dayString = dayString + ":";
					dayString = calendar.get(Calendar.MINUTE) < 10 ? dayString + "0" + calendar.get(Calendar.MINUTE) : dayString + calendar.get(Calendar.MINUTE);

					System.out.println("Fixture Day: " + calendar.get(Calendar.DAY_OF_MONTH));
					System.out.println("Fixture Month: " + (calendar.get(Calendar.MONTH) + 1));
					System.out.println("Label: " + dayString);
					this.fixtures.add(new Match(this.matchId, this.teamAId, this.teamAName, this.teamBId, this.teamBName, this.dateUtc, this.timeUtc, this.dateLondon, this.timeLondon, this.status, this.gameweek, this.winnerText, this.fullScoreA, this.fullScoreB, this.lastUpdated, bitmap, bitmap2, this.flagA, this.flagB, this.minute, dayString, list));
				} else if (this.status.equals("Played")) {
					// Played matches get the same DD-MM HH:MM label, one hour later, as fixtures.
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, Integer.parseInt(this.dateLondon.substring(0, 4)));
					calendar.set(Calendar.MONTH, Integer.parseInt(this.dateLondon.substring(5, 7))-1);
					calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(this.dateLondon.substring(8, 10)));
					int hour = Integer.parseInt(this.timeLondon.substring(0, 2));
					calendar.set(Calendar.HOUR_OF_DAY, hour);
					int minutes = Integer.parseInt(this.timeLondon.substring(3, 5));
					calendar.set(Calendar.MINUTE, minutes);
					System.out.println("Year " + this.dateLondon.substring(0, 4));
					System.out.println("Month " + this.dateLondon.substring(5, 7));
					System.out.println("Day " + this.dateLondon.substring(8, 10));
					calendar.add(Calendar.HOUR_OF_DAY, 1);

					String dayString = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH);
					dayString = dayString + "-";
					dayString = (calendar.get(Calendar.MONTH) + 1) < 10 ? dayString + "0" + (calendar.get(Calendar.MONTH) + 1) : dayString + (calendar.get(Calendar.MONTH) + 1);
					dayString = dayString + " ";
					dayString = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? dayString + "0" + calendar.get(Calendar.HOUR_OF_DAY) : dayString + calendar.get(Calendar.HOUR_OF_DAY);
					dayString = dayString + ":";
					dayString = calendar.get(Calendar.MINUTE) < 10 ? dayString + "0" + calendar.get(Calendar.MINUTE) : dayString + calendar.get(Calendar.MINUTE);

					this.played.add(new Match(this.matchId, this.teamAId, this.teamAName, this.teamBId, this.teamBName, this.dateUtc, this.timeUtc, this.dateLondon, this.timeLondon, this.status, this.gameweek, this.winnerText, this.fullScoreA, this.fullScoreB, this.lastUpdated, bitmap, bitmap2, this.flagA, this.flagB, this.minute, dayString, list));
				}
			}
			catch (Exception e) {
				// Any failure while building a match, such as a date parse error, is printed and
				// that match is skipped; parsing goes on with the next element.
				e.printStackTrace();
			}
		} else if (localName.equals("goals")) {
			// Closing goals stops later event elements from being read as goals.
			this.inGoals = false;
		}
		super.endElement(uri, localName, qName);
	}

	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.equals("match")) {
			// Events from the previous match are dropped before this one's are gathered.
			this.events.clear();
			this.matchId = Integer.parseInt(attributes.getValue("match_id"));
			this.dateUtc = attributes.getValue("date_utc");
			this.timeUtc = attributes.getValue("time_utc");
			this.dateLondon = attributes.getValue("date_london");
			this.timeLondon = attributes.getValue("time_london");
			// A team id that fails to parse is printed, and the field is left as it was.
			try {
				this.teamAId = Integer.parseInt(attributes.getValue("team_A_id"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			this.teamAName = attributes.getValue("team_A_name");
			try {
				this.teamBId = Integer.parseInt(attributes.getValue("team_B_id"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			this.teamBName = attributes.getValue("team_B_name");
			this.status = attributes.getValue("status");
			try {
				// A gameweek that fails to parse is ignored without printing, and the field is
				// left as it was.
				this.gameweek = Integer.parseInt(attributes.getValue("gameweek"));
			}
			catch (Exception e) {}

			this.winnerText = attributes.getValue("winner");
			this.fullScoreA = attributes.getValue("fs_A");
			this.fullScoreB = attributes.getValue("fs_B");
			if (ScoresTab.selectedKind == 1) {
				// basketball: quarter scores of both teams are kept as events
				this.events.clear();
				// Quarters are read only when team A's first quarter is non-empty; the eight
				// events are team A's quarters 1 to 4 and then team B's 1 to 4, each numbered by
				// its quarter and all sharing one bitmap.
				if (!attributes.getValue("p1s_A").equals("")) {
					Bitmap bitmap = BitmapFactory.decodeResource(this.tab.getResources(), R.drawable.btn_basket);
					this.events.add(new MatchEvent(1, attributes.getValue("p1s_A"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(2, attributes.getValue("p2s_A"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(3, attributes.getValue("p3s_A"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(4, attributes.getValue("p4s_A"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(1, attributes.getValue("p1s_B"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(2, attributes.getValue("p2s_B"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(3, attributes.getValue("p3s_B"), "", "", 0, 0, 0, 0, bitmap, "", ""));
					this.events.add(new MatchEvent(4, attributes.getValue("p4s_B"), "", "", 0, 0, 0, 0, bitmap, "", ""));
				}
			}
			this.lastUpdated = attributes.getValue("last_updated");
			if (this.status.equals("Playing")) {
				// minute is read only for matches with status Playing.
				this.minute = attributes.getValue("minute");
			}
		} else if (localName.equals("goals")) {
			this.inGoals = true;
		} else if (localName.equals("event") && this.inGoals.booleanValue()) {
			// Numeric attributes default to 0 when missing or unparsable; each failure is printed
			// and the event is still built.
			int eventId = 0;
			int personId = 0;
			int teamId = 0;
			int eventMinute = 0;
			int minuteExtra = 0;
			try {
				eventId = Integer.parseInt(attributes.getValue("event_id"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			String code = attributes.getValue("code");
			String name = attributes.getValue("name");
			String person = attributes.getValue("person");
			try {
				personId = Integer.parseInt(attributes.getValue("person_id"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			try {
				teamId = Integer.parseInt(attributes.getValue("team_id"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			try {
				eventMinute = Integer.parseInt(attributes.getValue("minute"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// An empty minute_extra is skipped, so it stays 0 without an error being printed.
				if (!attributes.getValue("minute_extra").equals("")) {
					minuteExtra = Integer.parseInt(attributes.getValue("minute_extra"));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			String eventLastUpdated = attributes.getValue("last_updated");
			// The ball bitmap is decoded for every event read, including those dropped by the
			// check below.
			Bitmap bitmap = BitmapFactory.decodeResource(this.tab.getResources(), R.drawable.small_football);
			MatchEvent matchEvent = new MatchEvent(eventId, code, person, name, eventMinute, teamId, personId, minuteExtra, bitmap, eventLastUpdated, "");
			// only goals, own goals and penalty goals are kept
			if (matchEvent.type.equals("G") || matchEvent.type.equals("OG") || matchEvent.type.equals("PG")) {
				this.events.add(matchEvent);
			}
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
