/*
 * Drives the "Live w TV" tab through LiveTab's static state: items, adapter, pullList, total,
 * offset, loadingPage, loadingImages and imageIndex. Items arrive in pages of ten. While more
 * remain, a load-more item titled "-1" is placed at the end. Row 0 of the list is the
 * pull-to-refresh header, so item i is shown in list row i + 1. awaitPage blocks each test until a
 * page and its photos are in place. The tests cover paging, photo loading, details rows, pulling
 * to reload, handing results to the UI thread, and the JSON parsers.
 */
package pl.garvalix.cplussport.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;
import static pl.garvalix.Screen.text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.Screen;
import pl.garvalix.cplusport.TabMenu;
import pl.garvalix.cplussport.model.LiveItem;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    /**
     * These are the ids whose texts rows() joins with "|" into one string per row, as the expected
     * values below show.
     */
    private static final int[] LIVE_ROW = {R.id.nameTV, R.id.descTV, R.id.dateTv, R.id.canTv};

    private TabMenu menu;
    private ListView list;

    @Before
    public void openTab() throws Exception {
        menu = Host.launch();
        Host.tab(menu, "Live w TV");
        list = LiveTab.pullList.getRefreshableView();
        // The first page is 11 items: ten entries plus the load-more item.
        awaitPage(11);
    }

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * Waits until the list holds this many rows and the photos of all but a "load more" row.
     */
    static void awaitPage(int size) {
        Host.await(() -> {
            List items = LiveTab.items;
            // The list must agree with the adapter and no page may still be loading, or a
            // half-applied page would pass.
            if (items.size() != size || LiveTab.adapter.getCount() != size || LiveTab.loadingPage) {
                return false;
            }
            for (Object item : items) {
                // The load-more item has no photo of its own, so it is the one item allowed to
                // have a null bitmap.
                if (((LiveItem) item).bitmap == null && !"-1".equals(((LiveItem) item).title)) {
                    return false;
                }
            }
            return true;
        });
    }

    private View reloadButton() {
        // Because of the header row, the row at index items.size() shows the last item. With 11
        // items that is row 11, the load-more item.
        return row(list, LiveTab.items.size()).findViewById(R.id.reloadData);
    }

    @Test
    public void openingListsTheFirstTenAndLoadMoreAddsTheNextTen() {
        // The feed reports 23 entries in all, which gives pages of 10, 10 and 3.
        assertEquals(23, LiveTab.total);
        assertEquals("Legia Warszawa - Lech Poznań|Ekstraklasa|2013-09-21 12:00|Sport 1", rows(list, LIVE_ROW).get(1));
        assertEquals("Arsenal - Chelsea|Premier League|2013-09-21 13:15|Sport 2", rows(list, LIVE_ROW).get(2));
        assertNotNull(image(row(list, 1), R.id.logo));
        // Row 10 is the tenth real entry. Its reload button is hidden, and only the load-more row
        // shows one.
        assertEquals(View.GONE, row(list, 10).findViewById(R.id.reloadData).getVisibility());
        assertEquals(View.VISIBLE, reloadButton().getVisibility());
        assertEquals("-1", text(row(list, 11), R.id.nameTV));

        reloadButton().performClick();
        // Each click adds ten entries and moves the load-more item to the end: 20 + 1 = 21.
        awaitPage(21);
        assertEquals("Liga Mistrzów", text(row(list, 11), R.id.descTV));
        assertEquals(View.VISIBLE, reloadButton().getVisibility());
        reloadButton().performClick();
        // The last click brings the count to all 23 entries and no load-more item is added. Row 23
        // is therefore the last real entry, and its reload button stays hidden.
        awaitPage(23);
        assertEquals("Ligue 1", text(row(list, 23), R.id.descTV));
        assertEquals(View.GONE, row(list, 23).findViewById(R.id.reloadData).getVisibility());
    }

    @Test
    public void anItemWithoutAPhotoHoldsBackNoLaterPhotoAndTheLoaderEnds() {
        // Every bitmap is cleared and item 3, shown in row 4, gets an empty image path. The loader
        // then restarts from index 0.
        for (Object item : LiveTab.items) {
            ((LiveItem) item).bitmap = null;
        }
        ((LiveItem) LiveTab.items.get(3)).image = "";
        LiveTab.imageIndex = 0;
        LiveTab.loadImages();
        // The loader must finish and clear loadingImages, rather than stop at the entry that has
        // no photo.
        Host.await(() -> !LiveTab.loadingImages);
        assertNull(image(row(list, 4), R.id.fotoIv));
        // Rows 5 to 10 come after the entry with no photo and must still get their photos.
        for (int i = 5; i <= 10; i++) {
            assertNotNull(image(row(list, i), R.id.fotoIv));
        }
    }

    @Test
    public void aTabOpenedOfflineListsTheFirstPageWhenPulledOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The tab is reopened while offline, then the network comes back before the list is
        // pulled.
        Host.tab(menu, "Live w TV");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Screen.pull(LiveTab.pullList);
        // After this pull the list holds ten items with no load-more item.
        awaitPage(10);
        // Reopening the tab gives it a new pullList, so the list view is read again.
        list = LiveTab.pullList.getRefreshableView();
        assertEquals("Legia Warszawa - Lech Poznań", text(row(list, 1), R.id.nameTV));
        assertNotNull(image(row(list, 10), R.id.fotoIv));
    }

    @Test
    public void theDetailsButtonShowsOneRowsPhotoAndLead() {
        // Row 1 shows items.get(0). Its details button reveals the bottom part, which holds the
        // lead text and the same bitmap object as the item.
        row(list, 1).findViewById(R.id.detailsBtn).performClick();
        View first = row(list, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.bottom).getVisibility());
        assertEquals("Transmisja na żywo: Legia Warszawa - Lech Poznań, kolejka 1.", text(first, R.id.descTv));
        assertEquals(((LiveItem) LiveTab.items.get(0)).bitmap, image(first, R.id.fotoIv));
        assertNotNull(image(first, R.id.fotoIv));

        // Opening a second row's details collapses the first one, and a second click on the same
        // row collapses it again.
        row(list, 2).findViewById(R.id.detailsBtn).performClick();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.bottom).getVisibility());
        row(list, 2).findViewById(R.id.detailsBtn).performClick();
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.bottom).getVisibility());

        // The details button of the load-more row expands nothing and adds no item.
        row(list, 11).findViewById(R.id.detailsBtn).performClick();
        assertEquals(View.GONE, row(list, 11).findViewById(R.id.bottom).getVisibility());
        assertEquals(11, LiveTab.items.size());
    }

    @Test
    public void pullingReloadsFromTheFirstPage() {
        reloadButton().performClick();
        awaitPage(21);
        // Pulling after two pages starts again from the first page. The header shows
        // "Odświeżanie..." while the pull is loading.
        Screen.pull(LiveTab.pullList);
        assertEquals("Odświeżanie...", rows(list).get(0));
        awaitPage(11);
        Host.await(() -> "Pociągnij, aby odświeżyć".equals(rows(list).get(0)));
        // After the reload offset is 10, one page of entries, rather than the 20 reached before
        // the pull.
        assertEquals(10, LiveTab.offset);
        assertEquals("Legia Warszawa - Lech Poznań", text(row(list, 1), R.id.nameTV));
    }

    @Test
    public void aPageFetchedOnTheLoaderThreadReachesTheListOnlyOnTheUiThread() throws Exception {
        Screen.pull(LiveTab.pullList);
        // The test thread waits here with plain sleeps for up to 20 seconds until the fetch clears
        // loadingPage. Sleeping does not run tasks posted to the main thread, so the items must
        // still be empty here.
        long end = System.currentTimeMillis() + 20000;
        while (LiveTab.loadingPage && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, LiveTab.items.size());
        awaitPage(11);
        // Once the UI thread has run, the list holds 12 rows: header, ten entries and the
        // load-more item.
        assertEquals(12, list.getCount());
    }

    @Test
    public void itemsStopAtAnElementWithAMissingKeyAndTheTotalKeepsItsLastGoodValue() {
        LiveTab.parsedItems.clear();
        String item = "{\"title\":\"T%d\",\"detail\":\"d\",\"lead\":\"l\",\"date\":\"x\",\"foto\":\"\",\"can\":\"c\",\"logo\":\"http://media.tv-provider.example/media/live_logo_1.png\"}";
        // The second element lacks "can". Parsing stops there, so only T1 is kept and T3 is never
        // reached.
        LiveTab.parseItems("[" + String.format(item, 1) + "," + String.format(item, 2).replace("\"can\":\"c\",", "")
                + "," + String.format(item, 3) + "]");
        assertEquals(1, LiveTab.parsedItems.size());
        assertEquals("T1", ((LiveItem) LiveTab.parsedItems.get(0)).title);
        // Input that is not a JSON array leaves the already parsed items as they were.
        LiveTab.parseItems("no list");
        assertEquals(1, LiveTab.parsedItems.size());
        LiveTab.parsedItems.clear();

        // Only the first call holds a usable count. A non-object, a non-numeric count and a
        // missing key each leave total at 5.
        LiveTab.parseTotal("{\"count\":\"5\"}");
        LiveTab.parseTotal("no object");
        LiveTab.parseTotal("{\"count\":\"many\"}");
        LiveTab.parseTotal("{}");
        assertEquals(5, LiveTab.total);
    }
}
