/*
 * Feeds three basketball parsers small XML documents built by the helpers and checks what they
 * store. The parsers are ScoresTab.parseScores for quarter scores,
 * EventDetailsBasketball.parseDetails for which side a player belongs to and their rebound totals,
 * and TeamDetailsBasket.parseTeam for the coach and player list. Activities are only built, never
 * set up, and serve just as parse targets. The statics selectedKind and selectedMatch are set
 * first because the parsers read them.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.Player2;

/**
 * The rules of the basketball parsers: quarter scores, the players' sides, rebounds and the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketballRulesTest {

    static InputSource xml(String text) {
        // Wraps the fragment in a gsmrs root element.
        return new InputSource(new StringReader("<gsmrs>" + text + "</gsmrs>"));
    }

    static String person(int id, String type, int team, String statistics) {
        // A player's name is always "P" plus the id, so the assertions identify players by id.
        return "<person person_id=\"" + id + "\" name=\"P" + id + "\" type=\"" + type + "\" team_id=\"" + team + "\">"
                + statistics + "</person>";
    }

    static String statistics(int points, String rebounds) {
        // Assists are fixed at 1. The rebound attributes are passed in as raw text and may be
        // empty.
        return "<statistics total_points=\"" + points + "\" assists=\"1\" " + rebounds + "/>";
    }

    @Test
    public void quarterScoresAreKeptOnlyWhenTheFirstQuarterIsSet() {
        // Kind 1 makes parseScores read the basketball quarter fields. It is set back to 0 at the
        // end because the static is shared with the other tests.
        ScoresTab.selectedKind = 1;
        ScoresTab tab = Robolectric.buildActivity(ScoresTab.class).get();
        // Both matches get the same seven quarter scores; only p1s_A differs between them.
        String quarters = " p2s_A=\"20\" p3s_A=\"20\" p4s_A=\"20\" p1s_B=\"18\" p2s_B=\"19\" p3s_B=\"17\" p4s_B=\"16\"";
        ScoresTab.parseScores(tab, xml("<match match_id=\"1\" team_A_name=\"Set\" status=\"Playing\" p1s_A=\"21\"" + quarters + "/>"
                + "<match match_id=\"2\" team_A_name=\"Unset\" status=\"Playing\" p1s_A=\"\"" + quarters + "/>"));
        // Index 0 of liveScores holds the section header for matches in play, so the two matches
        // come at 1 and 2.
        Match set = (Match) ScoresTab.liveScores.get(1);
        Match unset = (Match) ScoresTab.liveScores.get(2);
        // Eight events, four quarters for each team, are stored only when p1s_A has a value. An
        // empty first quarter drops all eight, even though the other seven are set.
        assertEquals(8, set.events.size());
        assertEquals(0, unset.events.size());
        ScoresTab.selectedKind = 0;
    }

    @Test
    public void matchPlayersGoToTheirSideWithReboundsSummed() {
        // The selected match has home team 10 and away team 20, and the parser sorts players into
        // sides by team_id.
        ScoresTab.selectedMatch = new Match(1, 10, "Home", 20, "Away", "", "", "", "", "Played", 0, "", "", "", "",
                null, null, false, false, "", "", new ArrayList());
        EventDetailsBasketball details = Robolectric.buildActivity(EventDetailsBasketball.class).get();
        EventDetailsBasketball.parseDetails(details, xml("<match match_id=\"1\">"
                + person(1, "", 10, statistics(12, "offense_rebounds=\"3\" defense_rebounds=\"4\""))
                + person(2, "", 20, statistics(8, "offense_rebounds=\"5\""))
                + person(3, "", 30, statistics(30, "")) + person(4, "", 10, statistics(2, "")) + "</match>"));
        // Rebounds add offense and defense, and a missing attribute counts as -1. P1 gets 3+4=7,
        // P2 gets 5-1=4 and P4 gets -1-1=-2. P3 belongs to team 30, which matches neither side, so
        // P3 is dropped.
        assertEquals(Arrays.asList("P1 12 7", "P4 2 -2"), players(details.matchDetails.playersTeamA));
        assertEquals(Arrays.asList("P2 8 4"), players(details.matchDetails.playersTeamB));
    }

    @Test
    public void theSquadsCoachIsTheCoachWithStatisticsAndPlayersAreListed() {
        TeamDetailsBasket basket = Robolectric.buildActivity(TeamDetailsBasket.class).get();
        TeamDetailsBasket.parseVenue(basket, xml("<venue venue_id=\"1\" name=\"Hall\" city=\"Town\"/>"));
        TeamDetailsBasket.parseTeam(basket, xml(person(1, "coach", 0, "") + person(2, "player", 0, statistics(10, ""))
                + person(3, "", 0, statistics(5, "defense_rebounds=\"6\"")) + person(4, "staff", 0, statistics(0, ""))
                + "<person person_id=\"5\" name=\"P5\">" + statistics(3, "") + "</person>"));
        // The coach stays empty because the coach element has no statistics. People with type
        // "player", type "" or no type are listed, and "staff" is left out. In a squad a missing
        // rebound attribute counts as 0: P3 has 6 and P2 has 0.
        assertEquals("", basket.coach);
        assertEquals(Arrays.asList("P2 10 0", "P3 5 6", "P5 3 0"), players(basket.team.players));
        // A second parse replaces the players instead of adding to them. Once the coach element
        // has statistics, the coach's name is taken.
        TeamDetailsBasket.parseTeam(basket, xml(person(1, "coach", 0, statistics(0, "")) + person(2, "player", 0, statistics(10, ""))));
        assertEquals("P1", basket.coach);
        assertEquals(Arrays.asList("P2 10 0"), players(basket.team.players));
    }

    /**
     * Formats each Player2 as "name points rebounds".
     */
    private static List<String> players(List players) {
        List<String> lines = new ArrayList<String>();
        for (Object player : players) {
            Player2 p = (Player2) player;
            lines.add(p.getPerson() + " " + p.getStatistics().getPoints() + " " + p.getStatistics().getRebounds());
        }
        return lines;
    }
}
