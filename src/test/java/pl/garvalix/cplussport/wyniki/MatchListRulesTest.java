/*
 * Checks how parsed soccer matches are grouped and how their goals are laid out. parseScores
 * builds liveScores with three labelled sections in a fixed order. splitGoals turns each match's
 * goals into a home and an away column with the running score. GoalsListAdapter renders the rows.
 * setUp selects soccer (kind 0) and fully sets up a ScoresTab, which serves as the parse target
 * and as the adapter's context.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static pl.garvalix.Screen.rows;

import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

import pl.garvalix.cplussport.adapter.GoalsListAdapter;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.model.SelectableText;
import stubs.host.Host;

/**
 * The rules the soccer match list rests on: how MatchesXmlHandler sorts and labels matches and
 * keeps goals, and how ScoresTab.splitGoals lays goals out in the two columns.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchListRulesTest {

    private ScoresTab tab;

    @Before
    public void setUp() {
        ScoresTab.selectedKind = 0;
        tab = Robolectric.buildActivity(ScoresTab.class).setup().get();
    }

    static String match(int id, String status, String date, String time, String rest) {
        // The home team is id 1, named "Home " plus the match id, and the away team is id 2. rest
        // closes the opening tag and may add attributes or child elements.
        return "<match match_id=\"" + id + "\" date_london=\"" + date + "\" time_london=\"" + time
                + "\" team_A_id=\"1\" team_A_name=\"Home " + id + "\" team_B_id=\"2\" team_B_name=\"Away\" fs_A=\"0\" fs_B=\"0\" status=\""
                + status + "\" " + rest + "</match>";
    }

    static String goal(String code, int team, int minute, String person) {
        return "<event event_id=\"1\" code=\"" + code + "\" name=\"n\" person=\"" + person + "\" person_id=\"7\" team_id=\""
                + team + "\" minute=\"" + minute + "\" minute_extra=\"\" last_updated=\"\"/>";
    }

    private List parse(String... matches) {
        // Returns the static liveScores as it stands after parsing.
        ScoresTab.parseScores(tab, new InputSource(new StringReader("<gsmrs>" + String.join("", matches) + "</gsmrs>")));
        return ScoresTab.liveScores;
    }

    private static List<String> labels(List items) {
        List<String> labels = new ArrayList<String>();
        for (Object item : items) {
            // A header contributes its text, and a match contributes its home name and constText.
            labels.add(item instanceof SelectableText ? ((SelectableText) item).getText()
                    : ((Match) item).team1Name + " " + ((Match) item).constText);
        }
        return labels;
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void matchesAreGroupedByStatusWithFinishedOnesNewestFirst() {
        // Matches in play keep document order (2, 5, 6). Finished ones are sorted newest first, so
        // 4 (09-08) comes before 1 (09-01). Times are shown as dd-MM and one hour later than the
        // London value: 12:05 becomes 13:05, and 23:30 on 30-09 becomes 00:30 on 01-10. A minute
        // of "null" or no minute gives just "TRWA", while 67 gives "TRWA 67'".
        List items = parse(
                match(1, "Played", "2013-09-01", "12:00:00", ">"),
                match(2, "Playing", "2013-09-21", "18:00:00", "minute=\"null\">"),
                match(3, "Fixture", "2013-09-30", "23:30:00", ">"),
                match(4, "Played", "2013-09-08", "12:05:00", ">"),
                match(5, "Playing", "2013-09-21", "18:00:00", "minute=\"67\">"),
                match(6, "Playing", "2013-09-21", "18:00:00", ">"));
        assertEquals(Arrays.asList("Spotkanie rozgrywane", "Home 2 TRWA", "Home 5 TRWA 67'", "Home 6 TRWA",
                "Spotkania zaplanowane", "Home 3 01-10 00:30",
                "Spotkania zakończone", "Home 4 08-09 13:05", "Home 1 01-09 13:00"), labels(items));
    }

    @Test
    public void onlyGoalsAreKeptAndSplitIntoColumnsWithTheRunningScore() {
        // The match sits at index 3 of splitGoals' result. Only G, OG and PG are kept, so the YC
        // event is dropped.
        List items = ScoresTab.splitGoals(parse(match(1, "Played", "2013-09-01", "12:00:00", "><goals>"
                + goal("G", 1, 0, "Early") + goal("YC", 1, 20, "Booked") + goal("OG", 1, 30, "Own")
                + goal("PG", 2, 40, "Penalty") + "</goals>")));
        Match match = (Match) items.get(3);
        assertEquals(Arrays.asList("G", "OG", "PG"), codes(match.events));
        // Each kept event fills one row in both columns, and the other column gets a blank " ".
        // The home OG appears in the away column while the running score credits team 1, so 1-0
        // becomes 2-0. The away PG then makes it 2-1.
        assertEquals(Arrays.asList("Early 1-0", " ", " "), column(match.homeEvents));
        assertEquals(Arrays.asList(" ", "Own 2-0", "Penalty 2-1"), column(match.awayEvents));

        ListView list = new ListView(tab);
        // A goal at minute 0 is drawn with an empty time, while minute 30 is drawn as "30'".
        list.setAdapter(new GoalsListAdapter(tab, R.layout.scores_scorestab_matchdetails_item, match.homeEvents));
        assertEquals("|Early", rows(list, R.id.timeTv, R.id.nameTv).get(0));
        list.setAdapter(new GoalsListAdapter(tab, R.layout.scores_scorestab_matchdetails_item, match.awayEvents));
        assertEquals("30'|Own", rows(list, R.id.timeTv, R.id.nameTv).get(1));
    }

    @Test
    public void anAwayOwnGoalCountsForTheAwayTeamInTheHomeColumn() {
        // Mirrors the previous case: team 2's OG lands in the home column, and the running score
        // credits team 2, 1-0 becoming 1-1.
        List items = ScoresTab.splitGoals(parse(match(1, "Played", "2013-09-01", "12:00:00", "><goals>"
                + goal("G", 1, 10, "Home") + goal("OG", 2, 50, "Own") + "</goals>")));
        Match match = (Match) items.get(3);
        assertEquals(Arrays.asList("Home 1-0", "Own 1-1"), column(match.homeEvents));
        assertEquals(Arrays.asList(" ", " "), column(match.awayEvents));
    }

    /**
     * Collects each MatchEvent's type code.
     */
    private static List<String> codes(List events) {
        List<String> codes = new ArrayList<String>();
        for (Object event : events) {
            codes.add(((MatchEvent) event).type);
        }
        return codes;
    }

    /**
     * Joins each event's player name and detail, so a blank row reads " ".
     */
    private static List<String> column(List events) {
        List<String> column = new ArrayList<String>();
        for (Object event : events) {
            column.add(((MatchEvent) event).playerName + " " + ((MatchEvent) event).detail);
        }
        return column;
    }
}
