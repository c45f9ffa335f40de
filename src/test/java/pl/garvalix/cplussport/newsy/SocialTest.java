/*
 * Opens the Social tab from a freshly launched menu before each test. The Twitter button starts
 * NewsTab inside the app, and the other buttons open fixed pages in the browser through
 * ACTION_VIEW. NewsTab fetches the timeline on fetchThread and sets loading while it runs. A pull
 * starts a new thread and must hand its posts to the list only on the UI thread. With no active
 * network the timeline builds no list, starts no thread and keeps json empty.
 */
package pl.garvalix.cplussport.newsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.garvalix.Screen.rows;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.Screen;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private SocialTab social;

    @Before
    public void openTab() throws Exception {
        social = Host.tab(Host.launch(), "Social");
    }

    private static String browsed() {
        // Waits for the next started activity, checks that it is a VIEW intent and returns the
        // address it opens.
        Intent intent = Host.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void theButtonsOpenTheTimelineAndThePagesInTheBrowser() {
        social.findViewById(R.id.ibTwitter).performClick();
        assertEquals(NewsTab.class.getName(), Host.awaitStarted().getComponent().getClassName());
        social.findViewById(R.id.ibFacebook).performClick();
        assertEquals("https://www.facebook.com/100000000000000", browsed());
        social.findViewById(R.id.ibYoutube).performClick();
        assertEquals("https://www.youtube.com/user/exampletv", browsed());
        social.findViewById(R.id.ibVine).performClick();
        assertEquals("https://vine.co/u/900000000000000000", browsed());
    }

    @Test
    public void theTimelineListsTheLastPostsAndReloadsWhenPulled() throws Exception {
        social.findViewById(R.id.ibTwitter).performClick();
        NewsTab news = Host.open(Host.awaitStarted());
        ListView list = news.listView;
        // 21 rows are one header and 20 posts.
        Host.await(() -> !news.loading && list.getAdapter().getCount() == 21);
        List<String> posts = rows(list, R.id.contentTv, R.id.timeTv);
        assertEquals("Pociągnij, aby odświeżyć", posts.get(0));
        // rows() joins the post text and its time with "|". The feed's posts are days old, so the
        // time ends in "dni temu".
        assertTrue(posts.get(1), posts.get(1).matches("Legia Warszawa - Lech Poznań – relacja i skrót na naszej antenie #1\\|\\d+ dni temu"));
        assertTrue(posts.get(20), posts.get(20).startsWith("Boston Celtics - Brooklyn Nets – relacja i skrót na naszej antenie #20|"));

        // The first fetch thread is kept so the test can show that a pull starts a fresh thread
        // rather than reusing it.
        Thread firstFetch = news.fetchThread;
        Screen.pull(news.refreshList);
        assertNotSame(firstFetch, news.fetchThread);
        assertEquals("Odświeżanie...", rows(list).get(0));
        Host.await(() -> !news.loading && "Pociągnij, aby odświeżyć".equals(rows(list).get(0)));
        // The feed does not change, so the reloaded rows must equal the first load exactly.
        assertEquals(posts, rows(list, R.id.contentTv, R.id.timeTv));

        news.findViewById(R.id.twitterLayout).performClick();
        assertEquals("https://twitter.com/EXAMPLE_TV", browsed());
    }

    @Test
    public void theFetchedPostsReachTheListOnlyOnTheUiThread() throws Exception {
        social.findViewById(R.id.ibTwitter).performClick();
        NewsTab news = Host.open(Host.awaitStarted());
        Host.await(() -> !news.loading && news.listView.getCount() == 21);
        // The items and adapter are emptied before the pull, so any rows that reappear can only
        // come from the new fetch.
        news.items.clear();
        news.adapter.notifyDataSetChanged();
        Screen.pull(news.refreshList);
        // Joining the fetch thread lets the fetch finish, yet the items stay empty until the UI
        // thread runs the posted update.
        news.fetchThread.join(20000);
        assertEquals(0, news.items.size());
        Host.await(() -> news.listView.getCount() == 21);
    }

    @Test
    public void offlineTheTimelineFetchesNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        social.findViewById(R.id.ibTwitter).performClick();
        NewsTab news = Host.open(Host.awaitStarted());
        // Two seconds after opening offline, no list view has been set up and no fetch has
        // started.
        Screen.later(java.time.Duration.ofSeconds(2));
        assertNull(news.listView);
        assertNull(news.fetchThread);
        assertEquals("", news.json);
    }
}
