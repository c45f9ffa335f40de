/*
 * Opens the Wyniki soccer list, picks kind 0 and expands the Legia–Wisła match at row 7. One test
 * swipes the match's down control to open EventDetails and checks the score, names, logos, goals,
 * venue, lineups with card icons and substitutions. The other presses the control without swiping
 * and checks that nothing starts. colour reads a card icon's pixel and is shared with
 * MatchDetailsRulesTest.
 */
package pl.garvalix.cplussport.wyniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.Screen;
import stubs.host.Host;

/**
 * Soccer match details, opened from an expanded match of the Wyniki list.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {

    private ScoresTab tab;
    private View legiaWisla;

    @Before
    public void expandAMatch() throws Exception {
        tab = Host.tab(Host.launch(), "Wyniki");
        ScoresTabTest.pick(tab, 0);
        ListView matches = tab.liveList.getRefreshableView();
        row(matches, 7).findViewById(R.id.scoreBtn).performClick();
        // The row is read again after the expand click.
        legiaWisla = row(matches, 7);
    }

    static int colour(Bitmap card) {
        // A missing icon compares as 0. Otherwise the colour is taken from pixel (1,1).
        return card == null ? 0 : card.getPixel(1, 1);
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void theDownButtonSwipedOpensTheMatchDetails() throws Exception {
        View down = legiaWisla.findViewById(R.id.downLayout);
        Screen.touch(down, 300, 20, 40, 20);
        down.performClick();
        EventDetails details = Host.open(Host.awaitStarted());
        ListView lineup1 = (ListView) details.findViewById(R.id.lineup1);
        Host.await(() -> lineup1.getAdapter() != null);

        assertEquals("2 : 0", text(details, R.id.textView1));
        assertEquals("Legia Warszawa", text(details, R.id.textView2));
        assertEquals("Wisła Kraków", text(details, R.id.textView3));
        Bitmap logo = image(details, R.id.logo1Iv);
        // The details screen shows its own logo bitmap, not the list's, and its top-left pixel is
        // 0.
        assertNotSame(ScoresTab.selectedMatch.homeLogo, logo);
        assertEquals(0, logo.getPixel(0, 0));
        assertEquals(0, image(details, R.id.logo2Iv).getPixel(0, 0));
        assertEquals(Arrays.asList("23'|Łukasz Kowalski", "90'|Kamil Nowak"),
                rows((ListView) details.findViewById(R.id.goals1Lv), R.id.timeTv, R.id.nameTv));
        // The away column shows two blank rows alongside the two home goals.
        assertEquals(Arrays.asList("|", "|"), rows((ListView) details.findViewById(R.id.goals2Lv), R.id.timeTv, R.id.nameTv));
        assertEquals("Stadion Miejski, Warszawa", text(details, R.id.stadionTv));
        assertEquals("Widownia: 28500", text(details, R.id.audinceTv));
        assertEquals("Szymon Marciniak", text(details, R.id.sedziaTv));

        assertEquals(11, lineup1.getAdapter().getCount());
        // Lineup rows leave the time empty. Row 3 carries a card icon and row 0 has none.
        assertEquals("|F. Szymański", rows(lineup1, R.id.timeTv, R.id.nameTv).get(3));
        assertEquals(0xffffd600, colour(image(row(lineup1, 3), R.id.imageView1)));
        assertNull(image(row(lineup1, 0), R.id.imageView1));
        ListView lineup2 = (ListView) details.findViewById(R.id.lineup2);
        assertEquals(11, lineup2.getAdapter().getCount());
        assertEquals(0xffd50000, colour(image(row(lineup2, 4), R.id.imageView1)));
        assertEquals(0xffd50000, colour(image(row(lineup2, 5), R.id.imageView1)));

        ListView substitutions = (ListView) details.findViewById(R.id.substitutionLv);
        assertEquals(Arrays.asList("70'|Kamil Nowak|Bartosz Wójcik", "81'|Bartosz Szymański|Emil Kozłowski"),
                rows(substitutions, R.id.timeTv, R.id.name1Tv, R.id.name2Tv));
        assertEquals(ScoresTab.selectedMatch.homeLogo, image(row(substitutions, 0), R.id.logoIv));
        assertEquals(ScoresTab.selectedMatch.awayLogo, image(row(substitutions, 1), R.id.logoIv));
    }

    @Test
    public void theDownButtonPressedWithoutASwipeOpensNothing() {
        View down = legiaWisla.findViewById(R.id.downLayout);
        // A touch with no swipe. The clock is then moved on a second so that any delayed start
        // would already have happened before checking that no activity began.
        Screen.touch(down, 100, 20, 120, 30);
        down.performClick();
        Screen.later(java.time.Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
