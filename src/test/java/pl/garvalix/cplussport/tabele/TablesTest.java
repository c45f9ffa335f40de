/*
 * Drives the "Tabele" tab of a freshly launched app under Robolectric: picking a soccer league,
 * stepping through leagues with the back and next buttons, opening a team, doing the same for NBA
 * divisions, and checking what the back key does at each level. Each test gets a new tab from
 * openTab and ends with settle. The flipper's displayed child tells which screen shows: 0 the
 * kinds list, 1 the subkinds list, 2 the soccer table, 3 the basketball table. The tests read
 * static TableTab state (flipper, selectedLeagueIndex, selectedLeague) alongside instance fields,
 * so each step sees what the one before it left there.
 */
package pl.garvalix.cplussport.tabele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garvalix.cplussport.wyniki.ScoresTab;
import pl.garvalix.cplussport.wyniki.TeamDetails;
import pl.garvalix.cplussport.wyniki.TeamDetailsBasket;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /**
     * View ids of one table row in column order. rows(...) joins their texts with "|", so "1|Legia
     * Warszawa|7|5|1|1|14/6|16" reads as position, team, matches, wins, draws, losses, goals and
     * points.
     */
    private static final int[] TABLE_ROW = {R.id.positionTv, R.id.teamTv, R.id.matchesTv, R.id.winTv, R.id.drawTv,
            R.id.loseTv, R.id.goalsTv, R.id.pointsTv};

    private TableTab tab;

    @Before
    public void openTab() throws Exception {
        // Host.launch starts the tab menu, and Host.tab returns the tab titled "Tabele" from it.
        tab = Host.tab(Host.launch(), "Tabele");
    }

    /**
     * A league's table counts as loaded only when all four conditions hold at once. Without the
     * index check, a wait after back or next could pass while the previously shown league still
     * meets the other three.
     */
    private void awaitTable(int leagueIndex) {
        Host.await(() -> TableTab.flipper.getDisplayedChild() == 2 && !tab.teamRows.isEmpty()
                && TableTab.selectedLeagueIndex == leagueIndex && !tab.loading);
    }

    /**
     * Reads each row's mainItem background as a ColorDrawable. A row with any other kind of
     * drawable would throw a ClassCastException, so every row is expected to carry a plain colour.
     */
    private static List<Integer> colours(ListView table) {
        List<Integer> colours = new ArrayList<Integer>();
        for (int i = 0; i < table.getAdapter().getCount(); i++) {
            colours.add(((ColorDrawable) row(table, i).findViewById(R.id.mainItem).getBackground()).getColor());
        }
        return colours;
    }

    /**
     * Only the first swatch and the fourth label are checked; they stand for the whole legend.
     */
    private boolean legendShown() {
        return tab.colorSwatch1.getVisibility() == View.VISIBLE && tab.colorLabel4.getVisibility() == View.VISIBLE;
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void aSoccerLeagueShowsItsTableWithZonesAndItsTeams() throws Exception {
        // In soccer mode seven kinds are listed, so league indexes run from 0 to 6, and position 0
        // is Ekstraklasa.
        assertEquals(7, tab.kindsList.getAdapter().getCount());
        tab.kindsList.performItemClick(null, 0, 0);
        awaitTable(0);
        assertEquals("Ekstraklasa", tab.leagueNameView.getText().toString());
        assertEquals(Arrays.asList("1|Legia Warszawa|7|5|1|1|14/6|16", "2|Lech Poznań|7|4|2|1|11/7|14",
                "3|Wisła Kraków|7|2|2|3|8/9|8", "4|Górnik Zabrze|7|0|1|6|3/14|1"), rows(tab.tableList, TABLE_ROW));
        // One zone colour per row, compared as the raw ints returned by ColorDrawable.getColor.
        assertEquals(Arrays.asList(0x64800080, 0x64008080, 0x00800080, 0x64800000), colours(tab.tableList));
        assertTrue(legendShown());

        // Back from league 0 wraps to the last index, 6, which is "Liga Europy". Next from 6 wraps
        // back to 0.
        tab.backButton.performClick();
        awaitTable(6);
        assertEquals("Liga Europy", tab.leagueNameView.getText().toString());
        // A group-stage league interleaves the "Grupa" header rows with team rows, and its zone
        // legend is hidden.
        assertEquals(Arrays.asList("Grupa A", "1|Benfica Lizbona|7|5|1|1|14/6|16", "2|Celtic Glasgow|7|2|2|3|8/9|8",
                "Grupa B", "1|Galatasaray|7|5|1|1|14/6|16", "2|Szachtar Donieck|7|2|2|3|8/9|8"), rows(tab.tableList, TABLE_ROW));
        assertFalse(legendShown());
        tab.nextButton.performClick();
        awaitTable(0);
        assertEquals("Ekstraklasa", tab.leagueNameView.getText().toString());
        assertTrue(legendShown());

        // Tapping row 2 (Wisła Kraków) starts TeamDetails. The team's id, 303, ends up in the
        // static ScoresTab.selectedTeamId, which the team screen shares with the Wyniki screens.
        tab.tableList.performItemClick(null, 2, 2);
        TeamDetails team = Host.open(Host.awaitStarted());
        assertEquals(303, ScoresTab.selectedTeamId);
        Host.await(() -> image(team, R.id.imageView1) != null);
        assertEquals("Wisła Kraków", text(team, R.id.textView1));

        // Tapping the league name leaves the table and returns straight to the kinds list.
        tab.leagueNameView.performClick();
        assertEquals(0, TableTab.flipper.getDisplayedChild());
    }

    @Test
    public void nbaDivisionsShowTheirTablesAndTeams() throws Exception {
        // The basket button swaps the kinds list for the basketball leagues.
        tab.basketButton.performClick();
        assertEquals(Arrays.asList("NBA", "Euroliga"), rows(tab.kindsList, R.id.name));
        tab.kindsList.performItemClick(null, 0, 0);
        // NBA has divisions, so picking it shows the subkinds list (child 1) instead of a table.
        assertEquals(1, TableTab.flipper.getDisplayedChild());
        assertEquals(Arrays.asList("Atlantic Division", "Central Division", "Southeast Division", "Southwest Division",
                "Northwest Division", "Pacific Division"), rows(tab.subkindsList, R.id.name));
        // Waits until loading has ended and divisionRows5 holds rows before any division is
        // picked.
        Host.await(() -> !tab.loading && !tab.divisionRows5.isEmpty());

        tab.subkindsList.performItemClick(null, 0, 0);
        assertEquals(3, TableTab.flipper.getDisplayedChild());
        assertEquals("Atlantic Division", tab.basketLeagueNameView.getText().toString());
        assertEquals(Arrays.asList("1|Boston Celtics|8|6|0|2|844/776|14", "2|Brooklyn Nets|8|4|0|4|824/776|12",
                "3|New York Knicks|8|2|0|6|804/776|10"), rows(tab.basketTableList, TABLE_ROW));
        // Next steps from Atlantic to Central. The first back returns to Atlantic and leaves the
        // selected league as NBA. The second back wraps from index 0 to the last division,
        // Pacific.
        tab.basketNextButton.performClick();
        assertEquals("Central Division", tab.basketLeagueNameView.getText().toString());
        assertEquals("1|Chicago Bulls", rows(tab.basketTableList, R.id.positionTv, R.id.teamTv).get(0));
        tab.basketBackButton.performClick();
        assertEquals("NBA", TableTab.selectedLeague.name);
        tab.basketBackButton.performClick();
        assertEquals("Pacific Division", tab.basketLeagueNameView.getText().toString());
        assertEquals("1|Los Angeles Lakers", rows(tab.basketTableList, R.id.positionTv, R.id.teamTv).get(0));

        tab.basketTableList.performItemClick(null, 0, 0);
        TeamDetailsBasket team = Host.open(Host.awaitStarted());
        // The team screen is read only after both its players list and its logo have arrived.
        Host.await(() -> ((ListView) team.findViewById(R.id.playersLv)).getAdapter() != null && image(team, R.id.imageView1) != null);
        assertEquals("Los Angeles Lakers", text(team, R.id.textView1));
        assertEquals("Stadion:\n    Staples Center, Los Angeles", text(team, R.id.teamStadium));

        // Because basketball has a division level, tapping the name returns to the division list
        // (child 1), not to the kinds list.
        tab.basketLeagueNameView.performClick();
        assertEquals(1, TableTab.flipper.getDisplayedChild());
    }

    @Test
    public void backStepsToTheListsThenClosesTheTab() {
        tab.kindsList.performItemClick(null, 0, 0);
        awaitTable(0);
        back();
        assertEquals(0, TableTab.flipper.getDisplayedChild());
        tab.basketButton.performClick();
        tab.kindsList.performItemClick(null, 0, 0);
        // The division list must finish loading before division 1 is tapped.
        Host.await(() -> !tab.loading);
        tab.subkindsList.performItemClick(null, 1, 1);
        back();
        assertEquals(1, TableTab.flipper.getDisplayedChild());
        back();
        assertEquals(0, TableTab.flipper.getDisplayedChild());
        assertFalse(tab.isFinishing());
        // A key other than back is not consumed: onKeyDown returns false, and the tab stays open.
        assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back();
        assertTrue(tab.isFinishing());
    }

    /**
     * Calls onKeyDown directly with a single ACTION_DOWN event. Nothing goes through the window's
     * key dispatch.
     */
    private void back() {
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
