/*
 * Runs the Wyniki tab in basketball mode end to end. The setup switches to basketball, picks NBA
 * (kind 0) through ScoresTabTest.pick and keeps the ListView inside the pull-to-refresh list. The
 * tests expand match rows to check quarter scores, swipe a match's down control to open
 * EventDetailsBasketball, and tap team names to open TeamDetailsBasket, including a team whose
 * venue data fails. Rows are addressed by list position: row 0 is the refresh header, and section
 * headers take positions of their own.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garvalix.Screen;
import pl.garvalix.cplussport.model.Match;
import stubs.host.Host;

/**
 * Basketball in Wyniki: the NBA match list, a match's details and a team's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketballTest {

    /**
     * Column order of a player statistics row: person, points, rebounds, assists, steals, blocks,
     * minutes.
     */
    private static final int[] STATS_ROW = {R.id.personTv, R.id.pointsTv, R.id.reboundsTv, R.id.assistsTv,
            R.id.stealsTv, R.id.blocksTv, R.id.minutesTv};

    private ScoresTab tab;
    private ListView matches;

    @Before
    public void listNbaMatches() throws Exception {
        tab = Host.tab(Host.launch(), "Wyniki");
        tab.basketButton.performClick();
        ScoresTabTest.pick(tab, 0);
        matches = tab.liveList.getRefreshableView();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void anExpandedMatchShowsEachTeamsQuarters() {
        // Headers and matches share one list, so Bulls–Heat sits at row 2 and Celtics–Nets at row
        // 6. A scheduled match shows " : " because it has no scores yet.
        assertEquals(Arrays.asList("Pociągnij, aby odświeżyć", "Spotkanie rozgrywane", "Chicago Bulls|Miami Heat|51 : 47|TRWA 24'",
                "Spotkania zaplanowane", "San Antonio Spurs|Los Angeles Lakers| : |02-11 03:30", "Spotkania zakończone",
                "Boston Celtics|Brooklyn Nets|102 : 98|30-10 01:30"),
                rows(matches, R.id.textView1, R.id.team1Tv, R.id.team2Tv, R.id.scoreBtn, R.id.constTv));
        // The score button expands the row, and the row is read again after the click. goalsLV1
        // holds the home quarters and goalsLV2 the away ones.
        row(matches, 6).findViewById(R.id.scoreBtn).performClick();
        View celticsNets = row(matches, 6);
        assertEquals(Arrays.asList("Kwarta 1|  25  ", "Kwarta 2|  28  ", "Kwarta 3|  24  ", "Kwarta 4|  25  "),
                rows((ListView) celticsNets.findViewById(R.id.goalsLV1), R.id.timeTv, R.id.nameTv));
        assertEquals(Arrays.asList("Kwarta 1|  22  ", "Kwarta 2|  26  ", "Kwarta 3|  27  ", "Kwarta 4|  23  "),
                rows((ListView) celticsNets.findViewById(R.id.goalsLV2), R.id.timeTv, R.id.nameTv));

        // Expanding a second match leaves the first one expanded, with its quarter lists
        // unchanged.
        row(matches, 2).findViewById(R.id.scoreBtn).performClick();
        View bullsHeat = row(matches, 2);
        assertEquals("Kwarta 2|  24  ", rows((ListView) bullsHeat.findViewById(R.id.goalsLV1), R.id.timeTv, R.id.nameTv).get(1));
        assertEquals("Kwarta 1|  25  ", rows((ListView) celticsNets.findViewById(R.id.goalsLV1), R.id.timeTv, R.id.nameTv).get(0));
        assertEquals("Kwarta 4|  23  ", rows((ListView) celticsNets.findViewById(R.id.goalsLV2), R.id.timeTv, R.id.nameTv).get(3));
    }

    @Test
    public void theDownButtonSwipedOpensTheMatchWithThePlayersStatistics() throws Exception {
        row(matches, 6).findViewById(R.id.scoreBtn).performClick();
        View down = row(matches, 6).findViewById(R.id.downLayout);
        // These touch values make a swipe before the click. Without one, the click opens nothing,
        // as MatchDetailsTest checks for soccer.
        Screen.touch(down, 300, 20, 40, 20);
        down.performClick();
        EventDetailsBasketball details = Host.open(Host.awaitStarted());
        ListView home = (ListView) details.findViewById(R.id.stats1Lv);
        Host.await(() -> home.getAdapter() != null);

        assertEquals("102 : 98", text(details, R.id.textView1));
        assertEquals("Boston Celtics", text(details, R.id.textView2));
        assertEquals("Brooklyn Nets", text(details, R.id.teamname2));
        // The header logo's top-left pixel is 0. The team logo next to the name is the very bitmap
        // held by the selected match.
        assertEquals(0, image(details, R.id.logo1Iv).getPixel(0, 0));
        assertEquals(ScoresTab.selectedMatch.homeLogo, image(details, R.id.teamlogo1));
        assertEquals("Kwarta 4|  25  ", rows((ListView) details.findViewById(R.id.goals1Lv), R.id.timeTv, R.id.nameTv).get(3));
        assertEquals("Kwarta 1|  22  ", rows((ListView) details.findViewById(R.id.goals2Lv), R.id.timeTv, R.id.nameTv).get(0));
        assertEquals("TD Garden, Boston", text(details, R.id.stadionTv));
        assertEquals("Widownia: 18624", text(details, R.id.audinceTv));
        assertEquals("Joey Crawford, Ken Mauer, Scott Foster. ", text(details, R.id.sedziaTv));
        // Five players per side. The home statistics are read through STATS_ROW.
        assertEquals(5, home.getAdapter().getCount());
        assertEquals("Kevin Rondo|10|7|4|0|1|27", rows(home, STATS_ROW).get(2));
        assertEquals(5, ((ListView) details.findViewById(R.id.stats2Lv)).getAdapter().getCount());
        // The home logo behind the players list is dimmed to alpha 50.
        assertEquals(50, ((ImageView) details.findViewById(R.id.listLogo1)).getImageAlpha());
        assertEquals(ScoresTab.selectedMatch.awayLogo, image(details, R.id.listLogo2));
    }

    @Test
    public void aTeamNameOpensTheTeamWithItsPlayers() throws Exception {
        row(matches, 6).findViewById(R.id.team1Tv).performClick();
        TeamDetailsBasket team = Host.open(Host.awaitStarted());
        Host.await(() -> team.playersList != null && team.playersList.getAdapter() != null);

        assertEquals("Boston Celtics", text(team, R.id.textView1));
        assertEquals("Stadion:\n    TD Garden, Boston", text(team, R.id.teamStadium));
        assertEquals("Brad Stevens", text(team, R.id.coach));
        assertEquals(6, team.playersList.getAdapter().getCount());
        assertEquals("Kris Pierce|23|8|3|2|0|24", rows(team.playersList, STATS_ROW).get(1));
        // List row 6 shows liveScores entry 5, because the list puts the refresh header in front
        // of the parsed items.
        assertEquals(((Match) ScoresTab.liveScores.get(5)).homeLogo, image(team, R.id.imageView1));
    }

    @Test
    public void aTeamWithABrokenVenueOpensEmpty() throws Exception {
        // Finds the Bulls row by name instead of by a fixed position.
        row(matches, rows(matches, R.id.team1Tv).indexOf("Chicago Bulls")).findViewById(R.id.team1Tv).performClick();
        TeamDetailsBasket team = Host.open(Host.awaitStarted());
        // Waits for loading to end, then settles the remaining work, so the empty title and the
        // null players list are the final state.
        Host.await(() -> !team.loading);
        Host.settle();
        assertEquals("", text(team, R.id.textView1));
        assertNull(team.playersList);
    }
}
