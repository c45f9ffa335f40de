/*
 * Follows the start of the app. FeedServer is started before each test so that SplashScreen can
 * load the league data. The splash then starts TabMenu and finishes itself. The menu has five
 * tags, each bound to its own tab activity. The Wyniki tab lists seven leagues plus an "Aktualne
 * spotkania" row, every row with a logo, and the Tabele tab lists the same seven leagues alone.
 * With no active network the splash still opens the menu, but only after at least two seconds.
 */
package pl.garvalix.cplusport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.cplussport.live.LiveTab;
import pl.garvalix.cplussport.newsy.SocialTab;
import pl.garvalix.cplussport.tabele.TableTab;
import pl.garvalix.cplussport.wideo.VideoTab;
import pl.garvalix.cplussport.wyniki.ScoresTab;
import stubs.host.FeedServer;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void feeds() throws Exception {
        FeedServer.start();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void theSplashLoadsTheLeaguesAndOpensTheTabMenu() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = Host.awaitStarted();
        assertEquals(TabMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // apiAddress is a static field that the splash fills in while loading, so it can be read
        // after the splash has finished.
        assertEquals("http://api.sportdata.example/", SplashScreen.apiAddress);

        TabMenu menu = Host.open(next);
        TabHost tabs = menu.getTabHost();
        String[] tags = {"Wyniki", "Tabele", "Social", "Live w TV", "Wideo"};
        Class<?>[] activities = {ScoresTab.class, TableTab.class, SocialTab.class, LiveTab.class, VideoTab.class};
        // The tags and activities arrays are paired by index. Each tab spec's content intent must
        // name the activity at the same position.
        for (int i = 0; i < tags.length; i++) {
            assertEquals(activities[i].getName(),
                    shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
        }

        ListView soccer = (ListView) Host.tab(menu, "Wyniki").findViewById(R.id.kinds_list);
        List<String> leagues = Arrays.asList("Ekstraklasa", "Primera División", "Premier League", "Serie A", "Ligue 1",
                "Liga Mistrzów", "Liga Europy");
        // The first seven rows of the Wyniki list are the leagues, and row 7 is the extra
        // "Aktualne spotkania" entry, so the list holds eight rows that each need a logo.
        assertEquals(leagues, rows(soccer, R.id.name).subList(0, 7));
        assertEquals("Aktualne spotkania", rows(soccer, R.id.name).get(7));
        for (int i = 0; i < 8; i++) {
            assertNotNull(image(row(soccer, i), R.id.logo));
        }
        // Unlike Wyniki, the Tabele list holds exactly the seven leagues, with no extra row.
        assertEquals(leagues, rows((ListView) Host.tab(menu, "Tabele").findViewById(R.id.kinds_list), R.id.name));
    }

    @Test
    public void withoutANetworkTheSplashWaitsAndOpensTheTabMenu() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null makes ConnectivityManager report that the device
        // is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(TabMenu.class.getName(), Host.awaitStarted().getComponent().getClassName());
        // The two-second wait is measured in wall-clock time, so the splash really waits rather
        // than only posting a delayed task.
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }
}
