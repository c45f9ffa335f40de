/*
 * Tests for the team details screen, reached by clicking a team in the Wyniki match list after
 * Ekstraklasa has been picked. A test clicks a team name or logo and takes the intent the app
 * started from Host. It then either opens that intent and polls until the squad lists are filled
 * or loading stops, or only checks the intent's target and the team id left in
 * ScoresTab.selectedTeamId. Real Madryt and Barcelona, in the league at index 1, show how partial
 * or failed team data is displayed.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

/**
 * The soccer team screen, opened from the teams of the Wyniki match list.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailsTest {

    private ScoresTab tab;
    private ListView matches;

    @Before
    public void listMatches() throws Exception {
        tab = Host.tab(Host.launch(), "Wyniki");
        // Reuses the scores tab's helper so the list is fully loaded, logos included, before any
        // row is clicked.
        ScoresTabTest.pick(tab, 0);
        matches = tab.liveList.getRefreshableView();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void aTeamNameOpensTheTeamWithItsStatisticsAndSquad() throws Exception {
        row(matches, 2).findViewById(R.id.team1Tv).performClick();
        TeamDetails team = Host.open(Host.awaitStarted());
        // The forwards adapter is the signal that the squad has loaded.
        Host.await(() -> team.forwardsList.getAdapter() != null);

        assertEquals("Legia Warszawa", text(team, R.id.textView1));
        assertEquals("Aktualna pozycja: 1.", text(team, R.id.teamPosition));
        assertEquals("Liga:\n    Ekstraklasa", text(team, R.id.teamLeague));
        assertEquals("Stadion:\n    Stadion Wojska Polskiego, Warszawa", text(team, R.id.teamStadium));
        assertEquals(Arrays.asList("Meczy:     7", "Meczy:     4", "Meczy:     3"), Arrays.asList(text(team, R.id.totalMatches),
                text(team, R.id.homeMatches), text(team, R.id.awayMatches)));
        assertEquals(Arrays.asList("Czyste konto:     3", "Czyste konto:     2", "Czyste konto:     1"),
                Arrays.asList(text(team, R.id.totalClear), text(team, R.id.homeClear), text(team, R.id.awayClear)));
        assertEquals(Arrays.asList("71.4", "14.3", "14.3", "71.4"), Arrays.asList(text(team, R.id.wonPercTotal),
                text(team, R.id.lostPercTotal), text(team, R.id.drawPercHome), text(team, R.id.wonPercAway)));
        assertEquals("Cezary Kamiński", text(team, R.id.coach));
        assertEquals(2, team.goalkeepersList.getAdapter().getCount());
        // Each defender row reads as name and position joined with "|"; the position text is empty
        // for each of them.
        assertEquals(Arrays.asList("Filip Szymański|", "Grzegorz Woźniak|", "Hubert Dąbrowski|"),
                rows(team.defendersList, R.id.name, R.id.position));
        assertEquals(3, team.midfieldersList.getAdapter().getCount());
        assertEquals(2, team.forwardsList.getAdapter().getCount());
        // Index 1 of liveScores is the Legia–Lech match, shown in list row 2 below the pull header
        // and a section header; the screen uses the logo the list already loaded for its home
        // side.
        assertEquals(((pl.garvalix.cplussport.model.Match) ScoresTab.liveScores.get(1)).homeLogo, image(team, R.id.imageView1));
    }

    @Test
    public void aBrokenSquadLeavesOutTheSquadAndABrokenVenueLeavesTheScreenEmpty() throws Exception {
        // Real Madryt's stadium still shows, but the coach is empty and the goalkeepers list has
        // no entries.
        ScoresTabTest.pick(tab, 1);
        row(matches, 2).findViewById(R.id.team1Tv).performClick();
        TeamDetails real = Host.open(Host.awaitStarted());
        Host.await(() -> real.forwardsList.getAdapter() != null);
        assertEquals("Real Madryt", text(real, R.id.textView1));
        assertEquals("Stadion:\n    Santiago Bernabéu, Madryt", text(real, R.id.teamStadium));
        assertEquals("", text(real, R.id.coach));
        assertEquals(0, real.goalkeepersList.getAdapter().getCount());

        row(matches, 2).findViewById(R.id.team2Tv).performClick();
        TeamDetails barcelona = Host.open(Host.awaitStarted());
        // Barcelona's adapter is never set, so the wait uses the loading flag instead, and settle
        // lets any late posts land before the checks.
        Host.await(() -> !barcelona.loading);
        Host.settle();
        assertEquals("", text(barcelona, R.id.textView1));
        assertNull(barcelona.forwardsList.getAdapter());
    }

    @Test
    public void everyTeamNameAndLogoOfACompactOrExpandedMatchOpensThatTeam() {
        View compact = row(matches, 2);
        // Team ids 301 and 302 belong to the home and away sides of row 2, and each name and logo
        // is checked against its side's id.
        opens(compact, R.id.team1Tv, 301);
        opens(compact, R.id.logo1Iv, 301);
        opens(compact, R.id.team2Tv, 302);
        opens(compact, R.id.logo2Iv, 302);
        compact.findViewById(R.id.scoreBtn).performClick();
        // The row is fetched again after expanding because the list rebuilds it.
        View expanded = row(matches, 2);
        opens(expanded, R.id.team1Tv, 301);
        opens(expanded, R.id.logo1Iv, 301);
        opens(expanded, R.id.team2Tv, 302);
        opens(expanded, R.id.logo2Iv, 302);
    }

    private static void opens(View row, int id, int teamId) {
        row.findViewById(id).performClick();
        // awaitStarted takes the intent off the queue, so each call checks only the activity
        // started by its own click; the activity itself is never opened here.
        Intent started = Host.awaitStarted();
        assertEquals(TeamDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(teamId, ScoresTab.selectedTeamId);
    }
}
