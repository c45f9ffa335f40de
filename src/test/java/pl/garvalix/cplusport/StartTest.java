package pl.garvalix.cplusport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.host.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void feeds() throws Exception {
        FeedServer.start();
    }

    @Test
    public void splashOpensTabMenu() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(TabMenu.class.getName(), next.getComponent().getClassName());
        TabMenu menu = Robolectric.buildActivity(TabMenu.class, next).setup().get();
        TabHost tabs = menu.getTabHost();
        for (String tag : new String[] {"Wyniki", "Tabele", "Social", "Live w TV", "Wideo"})
            System.out.println(tag + " -> " + shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent());
        System.out.println(SplashScreen.todayLeagues.size() + " " + SplashScreen.otherLeagues.size() + " " + SplashScreen.apiAddress);
    }
}
