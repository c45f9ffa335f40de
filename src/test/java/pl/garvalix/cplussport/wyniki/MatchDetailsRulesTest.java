/*
 * Feeds EventDetails.parseDetails one document holding three matches and checks the venue,
 * referee, attendance, lineups, card icons and substitutions it stores on the activity.
 * selectMatch chooses match 2 with home team 10, away team 20 and two 4x4 bitmaps as logos, then
 * builds the activity without setting it up. event builds a single event element with the given
 * code, player, team and minute.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

import pl.garvalix.cplussport.model.LineupEntry;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.MatchEvent2;

/**
 * The rules of EventDetailsParser: which match is read, which card a player shows, whose lineup a
 * player is in, and how substitutions pair up.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsRulesTest {

    private EventDetails details;

    @Before
    public void selectMatch() {
        // Only match_id 2 should be read. Team ids 10 and 20 decide whether a player goes into the
        // home or the away lineup.
        ScoresTab.selectedMatch = new Match(2, 10, "Home", 20, "Away", "", "", "", "", "Played", 0, "", "1", "0", "",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                false, false, "", "", new ArrayList());
        details = Robolectric.buildActivity(EventDetails.class).get();
    }

    static String event(String code, int person, int team, int minute) {
        // name is "P"+n and person is "Player "+n. Lineups show name, and substitutions show
        // person.
        return "<event event_id=\"1\" code=\"" + code + "\" name=\"P" + person + "\" person=\"Player " + person
                + "\" person_id=\"" + person + "\" team_id=\"" + team + "\" minute=\"" + minute + "\" minute_extra=\"0\"/>";
    }

    @Test
    public void onlyTheSelectedMatchIsReadAndItsPlayersGoToTheirTeams() {
        // Matches 1 and 3 carry their own venues and must be ignored. Player 5 belongs to team 30
        // and is dropped. Bookings: P1 gets YC then RC, P2 gets RC then YC, P3 gets Y2C, and P4
        // gets none.
        EventDetails.parseDetails(details, new InputSource(new StringReader("<gsmrs>"
                + "<match match_id=\"1\"><venue venue_id=\"1\" name=\"Other\" city=\"Elsewhere\"/>"
                + "<lineups>" + event("L", 9, 10, 0) + "</lineups></match>"
                + "<match match_id=\"2\"><venue venue_id=\"2\" name=\"Arena\" city=\"Town\"/>"
                + "<referee person_id=\"5\" name=\"Referee\"/><attendance value=\"1200\"/><lineups>"
                + event("L", 1, 10, 0) + event("L", 2, 10, 0) + event("L", 3, 20, 0) + event("L", 4, 20, 0)
                + event("L", 5, 30, 0) + "</lineups><substitutions>"
                + event("SO", 2, 10, 60) + event("SI", 6, 10, 60) + event("SO", 4, 20, 75) + event("SI", 7, 20, 75)
                + "</substitutions><bookings>"
                + event("YC", 1, 10, 20) + event("RC", 1, 10, 30) + event("RC", 2, 10, 40) + event("YC", 2, 10, 50)
                + event("Y2C", 3, 20, 70) + "</bookings></match>"
                + "<match match_id=\"3\"><venue venue_id=\"3\" name=\"Later\" city=\"Town\"/></match></gsmrs>")));

        assertEquals("Arena", details.eventData.venue.name);
        assertEquals("Referee", details.eventData.referee);
        assertEquals(1200, details.eventData.attendance);
        assertEquals(Arrays.asList("P1", "P2"), names(details.lineup1Players));
        assertEquals(Arrays.asList("P3", "P4"), names(details.lineup2Players));

        // The booking read last decides the icon. P1 (YC then RC) and P3 (Y2C) share one colour,
        // P2 (RC then YC) has the other, and P4 has no icon.
        assertEquals(0xffd50000, MatchDetailsTest.colour(((MatchEvent2) details.lineup1Players.get(0)).icon));
        assertEquals(0xffffd600, MatchDetailsTest.colour(((MatchEvent2) details.lineup1Players.get(1)).icon));
        assertEquals(0xffd50000, MatchDetailsTest.colour(((MatchEvent2) details.lineup2Players.get(0)).icon));
        assertNull(((MatchEvent2) details.lineup2Players.get(1)).icon);

        // Each SO pairs with the SI that follows it: the outgoing name first, then the minute with
        // a "'". The logo follows the team: team 10 gets the home logo and team 20 the away logo.
        LineupEntry first = (LineupEntry) details.substitutions.get(0);
        LineupEntry second = (LineupEntry) details.substitutions.get(1);
        assertEquals(2, details.substitutions.size());
        assertEquals("Player 2 > Player 6 60'", first.name1 + " > " + first.name2 + " " + first.time);
        assertEquals("Player 4 > Player 7 75'", second.name1 + " > " + second.name2 + " " + second.time);
        assertEquals(ScoresTab.selectedMatch.homeLogo, first.getLogo());
        assertEquals(ScoresTab.selectedMatch.awayLogo, second.getLogo());
    }

    private static List<String> names(List events) {
        List<String> names = new ArrayList<String>();
        for (Object event : events) {
            names.add(((MatchEvent2) event).name);
        }
        return names;
    }
}
