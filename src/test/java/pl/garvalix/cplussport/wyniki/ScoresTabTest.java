/*
 * Robolectric tests for the Wyniki scores tab, each starting from a freshly launched app with that
 * tab open. A test picks a league or presses a navigation control, then calls awaitMatches, which
 * polls until the adapter shows the complete ScoresTab.liveScores list with logos loaded, and only
 * then reads rows back as text. ScoresTab keeps liveScores, contentFlipper, selectedKind and
 * selectedTeamId in static fields, so each test settles its worker threads in the @After method
 * before the next test launches.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garvalix.Screen;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.Selectable;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class ScoresTabTest {

    /**
     * Views read from each match row; the expected strings join their texts with "|" in this
     * order, while header rows yield a single text.
     */
    private static final int[] MATCH_ROW = {R.id.textView1, R.id.team1Tv, R.id.team2Tv, R.id.scoreBtn, R.id.constTv};

    private ScoresTab tab;

    @Before
    public void openTab() throws Exception {
        tab = Host.tab(Host.launch(), "Wyniki");
    }

    /**
     * Waits until the list shows the loaded matches, each with both logos.
     */
    static void awaitMatches(ScoresTab tab) {
        Host.await(() -> {
            List scores = ScoresTab.liveScores;
            // The identity check on item 0 rejects an adapter still bound to the previous league's
            // list, and the size floor rejects an empty or half-built list.
            if (tab.needsRefresh || tab.liveAdapter == null || tab.liveAdapter.getCount() != scores.size()
                    || scores.size() < 4 || tab.liveAdapter.getItem(0) != scores.get(0)) {
                return false;
            }
            for (Object item : scores) {
                // Selected entries are skipped; every other entry must have both logos, so the
                // wait also covers the logo downloads.
                if (!((Selectable) item).isSelected() && (((Match) item).homeLogo == null || ((Match) item).awayLogo == null)) {
                    return false;
                }
            }
            return true;
        });
    }

    static void pick(ScoresTab tab, int league) {
        // Position and id are both the league's index in the league list, for example 0 for
        // Ekstraklasa and 7 for "Aktualne spotkania".
        tab.kindsList.performItemClick(null, league, league);
        awaitMatches(tab);
    }

    private ListView matches() {
        // Row 0 of this inner list is the pull-to-refresh header and row 1 a section header, so
        // the first match sits at row 2.
        return tab.liveList.getRefreshableView();
    }

    private List<String> leagues() {
        return rows(tab.kindsList, R.id.name);
    }

    @After
    public void settle() {
        // Without this, threads still running and messages posted by this test would reach the
        // next test through the shared looper.
        Host.settle();
    }

    @Test
    public void pickingALeagueListsItsMatchesByStatus() {
        pick(tab, 0);
        // Child 1 of the flipper is the match list and child 0 is the league list.
        assertEquals(1, ScoresTab.contentFlipper.getDisplayedChild());
        assertEquals("Ekstraklasa", tab.leagueNameText.getText().toString());
        assertEquals(Arrays.asList("Pociągnij, aby odświeżyć", "Spotkanie rozgrywane",
                "Legia Warszawa|Lech Poznań|1 : 1|TRWA 67'", "Spotkania zaplanowane",
                "Wisła Kraków|Górnik Zabrze| : |23-09 00:30", "Spotkania zakończone",
                "Lech Poznań|Górnik Zabrze|0 : 1|15-09 16:00", "Legia Warszawa|Wisła Kraków|2 : 0|14-09 21:45"),
                rows(matches(), MATCH_ROW));
        View legiaLech = row(matches(), 2);
        assertNotNull(image(legiaLech, R.id.logo1Iv));
        assertNotNull(image(legiaLech, R.id.logo2Iv));

        pick(tab, 7);
        assertEquals("Aktualne spotkania", tab.leagueNameText.getText().toString());
        assertEquals(Arrays.asList("Pociągnij, aby odświeżyć", "Spotkanie rozgrywane",
                "Liverpool|Manchester United|2 : 1|TRWA 74'", "Spotkania zaplanowane",
                "AC Milan|Inter Mediolan| : |21-09 20:45", "Spotkania zakończone",
                "Paris Saint-Germain|AS Monaco|3 : 0|21-09 14:00"), rows(matches(), MATCH_ROW));
    }

    @Test
    public void arrowsStepThroughTheLeaguesAndBackLeaves() {
        pick(tab, 0);
        // Back from league 0 lands on "Aktualne spotkania" (index 7), and two nexts then reach
        // Primera División, the league at index 1, so the arrows wrap at both ends.
        tab.backButton.performClick();
        awaitMatches(tab);
        assertEquals("Aktualne spotkania", tab.leagueNameText.getText().toString());
        assertEquals("Liverpool", text(row(matches(), 2), R.id.team1Tv));
        tab.nextButton.performClick();
        awaitMatches(tab);
        tab.nextButton.performClick();
        awaitMatches(tab);
        assertEquals("Primera División", tab.leagueNameText.getText().toString());
        assertEquals("Real Madryt", text(row(matches(), 2), R.id.team1Tv));

        tab.leagueNameText.performClick();
        assertEquals(0, ScoresTab.contentFlipper.getDisplayedChild());
        pick(tab, 2);
        // The first back only returns from the match list to the league list; a second back is
        // needed to finish the activity.
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ScoresTab.contentFlipper.getDisplayedChild());
        assertFalse(tab.isFinishing());
        // Keys other than back are reported as not handled.
        assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tab.isFinishing());
    }

    @Test
    public void pullingTheMatchListReloadsIt() {
        pick(tab, 0);
        List before = ScoresTab.liveScores;
        Screen.pull(tab.liveList);
        // While reloading, the header's text changes; the test then waits for the new data and for
        // the header to reset.
        assertEquals("Odświeżanie...", rows(matches()).get(0));
        awaitMatches(tab);
        Host.await(() -> "Pociągnij, aby odświeżyć".equals(rows(matches()).get(0)));
        // A reload replaces liveScores with a new list object rather than refilling the old one.
        assertNotSame(before, ScoresTab.liveScores);
        assertEquals("Legia Warszawa|Lech Poznań|1 : 1|TRWA 67'", rows(matches(), MATCH_ROW).get(2));
    }

    @Test
    public void theScoreButtonExpandsAMatchToBothTeamsGoals() {
        pick(tab, 0);
        row(matches(), 2).findViewById(R.id.scoreBtn).performClick();
        // The row is fetched again because expanding it rebuilds the view at position 2.
        View legiaLech = row(matches(), 2);
        assertEquals(Arrays.asList("12'|Kamil Nowak", "40'|Emil Zieliński"),
                rows((ListView) legiaLech.findViewById(R.id.goalsLV1), R.id.timeTv, R.id.nameTv));
        // The second goals list has two rows, both with empty time and name.
        assertEquals(Arrays.asList("|", "|"), rows((ListView) legiaLech.findViewById(R.id.goalsLV2), R.id.timeTv, R.id.nameTv));
        assertEquals("1 : 1", text(legiaLech, R.id.scoreBtn));

        legiaLech.findViewById(R.id.scoreBtn).performClick();
        assertNull(row(matches(), 2).findViewById(R.id.goalsLV1));
        assertEquals("Legia Warszawa|Lech Poznań|1 : 1|TRWA 67'", rows(matches(), MATCH_ROW).get(2));
    }

    @Test
    public void sportButtonsSwitchTheLeagueList() {
        List<String> soccer = leagues();
        assertEquals("Ekstraklasa", soccer.get(0));
        assertEquals("Aktualne spotkania", soccer.get(7));
        tab.basketButton.performClick();
        assertEquals(Arrays.asList("NBA", "Euroliga", "Aktualne spotkania"), leagues());
        tab.soccerButton.performClick();
        assertEquals(soccer, leagues());

        tab.volleyButton.performClick();
        // A sport's button is disabled while that sport is chosen, and the other sports' buttons
        // are enabled.
        assertFalse(tab.volleyButton.isEnabled());
        assertTrue(tab.soccerButton.isEnabled() && tab.basketButton.isEnabled() && tab.rugbyButton.isEnabled());
        tab.rugbyButton.performClick();
        assertFalse(tab.rugbyButton.isEnabled());
        assertTrue(tab.volleyButton.isEnabled());
        // After volleyball and rugby, selectedKind is still 0 and the league list is still
        // soccer's.
        assertEquals(0, ScoresTab.selectedKind);
        assertEquals(soccer, leagues());
    }
}
