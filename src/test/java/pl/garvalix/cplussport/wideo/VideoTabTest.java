/*
 * Tests the "Wideo" tab: the first page of ten videos with a trailing "load more" row, loading the
 * next page, thumbnail loading past a dead link, reopening the tab, playing a video and resuming
 * it after rotation, pull-to-refresh, and the JSON parsing rules. VideoTab keeps its list view,
 * adapter, videos, offset and pull list in static fields, which the tests read and sometimes
 * change directly. openTab waits for the first page, eleven entries, before every test, and settle
 * runs after each one.
 */
package pl.garvalix.cplussport.wideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.garvalix.Screen.image;
import static pl.garvalix.Screen.row;
import static pl.garvalix.Screen.rows;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.cyfraplus.canalsport.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import pl.garvalix.Screen;
import pl.garvalix.cplusport.TabMenu;
import pl.garvalix.cplussport.model.VideoItem;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private TabMenu menu;
    private ListView list;

    @Before
    public void openTab() throws Exception {
        menu = Host.launch();
        Host.tab(menu, "Wideo");
        // Read only after the tab has opened, because VideoTab fills this static field.
        list = VideoTab.videoList;
        // Eleven entries: ten videos plus the "load more" marker.
        awaitPage(11);
    }

    /**
     * Waits until the list holds this many rows, the last a "load more" row, with the thumbnails.
     */
    static void awaitPage(int size) {
        // The marker is the VideoItem whose description is "-1". The entry just before it is the
        // last real video, and its thumbnail being set shows the thumbnails have loaded to the end
        // of the page. For size 11, index 10 must be the marker and index 9 must have a thumbnail.
        Host.await(() -> VideoTab.videos.size() == size && VideoTab.adapter.getCount() == size
                && "-1".equals(((VideoItem) VideoTab.videos.get(size - 1)).description)
                && ((VideoItem) VideoTab.videos.get(size - 2)).thumbnail != null);
    }

    private View reloadButton() {
        // List row 0 is the pull-to-refresh header, so list row n shows videos entry n-1. With 11
        // entries, list row 11 is the marker's row, the one holding the reload button.
        return row(list, VideoTab.videos.size()).findViewById(R.id.reloadData);
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void openingListsTenVideosAndLoadMoreAddsTheNextTen() {
        assertEquals("Skrót: Legia Warszawa - Lech Poznań", rows(list, R.id.desc).get(1));
        assertEquals("Skrót: Arsenal - Chelsea", rows(list, R.id.desc).get(2));
        assertNotNull(image(row(list, 1), R.id.img));
        assertNotNull(image(row(list, 10), R.id.img));
        // A real video's row hides the reload button; only the marker's row shows it.
        assertEquals(View.GONE, row(list, 10).findViewById(R.id.reloadData).getVisibility());
        assertEquals(View.VISIBLE, reloadButton().getVisibility());

        reloadButton().performClick();
        // After load more, 21 entries: twenty videos and a new marker. List row 11 is now the
        // first video of the second page.
        awaitPage(21);
        assertEquals("Skrót: Bayern Monachium - Ajax Amsterdam", rows(list, R.id.desc).get(11));
        assertNotNull(image(row(list, 11), R.id.img));
    }

    @Test
    public void aDeadThumbnailLinkHoldsBackNoLaterThumbnailAndTheLoaderEnds() {
        // Removes the marker, clears every thumbnail and points video 3 at a missing image before
        // reloading. The wait passes only once the list is back to eleven entries ending in the
        // marker and video 9 has its thumbnail, so the loader has to get past the failing link.
        VideoTab.videos.remove(10);
        for (Object video : VideoTab.videos) {
            ((VideoItem) video).thumbnail = null;
        }
        ((VideoItem) VideoTab.videos.get(3)).thumbUrl = "http://media.sportfeed.example/video/missing.jpg";
        // Redraws the rows with no thumbnails, so the images checked afterwards come from the new
        // load.
        VideoTab.adapter.notifyDataSetChanged();
        VideoTab.loadThumbnails();
        awaitPage(11);
        // List row 4 is videos entry 3, the dead link. Row 5 is the next video, which still gets
        // its image.
        assertNull(image(row(list, 4), R.id.img));
        assertNotNull(image(row(list, 5), R.id.img));
    }

    @Test
    public void openingTheTabAgainListsTheFirstPageOnce() throws Exception {
        Host.tab(menu, "Wideo");
        awaitPage(11);
        list = VideoTab.videoList;
        // Twelve rows: the header plus eleven entries. Opening the tab a second time does not
        // append the first page again.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Skrót: Legia Warszawa - Lech Poznań", rows(list, R.id.desc).get(1));
        assertNotNull(image(row(list, 10), R.id.img));
        assertEquals(View.GONE, row(list, 10).findViewById(R.id.reloadData).getVisibility());
        assertEquals(View.VISIBLE, reloadButton().getVisibility());
    }

    @Test
    public void tappingAVideoPlaysItAndRotationResumesWhereItWas() throws Exception {
        // List row 2 is the second video. The started intent is handed to ShowVideo, whose media
        // controller is read from VideoView's private field.
        list.performItemClick(null, 2, 2);
        Intent intent = Host.awaitStarted();
        ActivityController<ShowVideo> controller = Robolectric.buildActivity(ShowVideo.class, intent).setup();
        VideoView video = (VideoView) controller.get().findViewById(R.id.surface_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals("http://media.sportfeed.example/video/skrot_2.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));

        video.seekTo(15000);
        // recreate acts like a rotation. The new VideoView has to come back at 15000 ms and in the
        // START state, so ShowVideo carries the playback position across recreation.
        controller.recreate();
        VideoView rotated = (VideoView) controller.get().findViewById(R.id.surface_view);
        assertEquals(15000, rotated.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(rotated).getCurrentVideoState());
    }

    @Test
    public void pullingReloadsFromTheFirstPage() {
        // Loads a second page first, so the drop back to eleven entries shows the refresh
        // restarted from the first page.
        reloadButton().performClick();
        awaitPage(21);
        Screen.pull(VideoTab.pullList);
        assertEquals("Odświeżanie...", rows(list).get(0));
        awaitPage(11);
        Host.await(() -> "Pociągnij, aby odświeżyć".equals(rows(list).get(0)));
        // After the refresh, offset equals one page, 10.
        assertEquals(10, VideoTab.offset);
        assertEquals("Skrót: Legia Warszawa - Lech Poznań", rows(list, R.id.desc).get(1));
    }

    @Test
    public void dateAndDurationAreOptionalAndAVideoWithoutMp4EndsTheList() {
        VideoTab.videos.clear();
        // A and B parse whether or not they have a date and duration. C has no mp4, so parsing
        // stops there and D is never added: 2 entries, with B's mp4 at index 1.
        VideoTab.parseVideos("[{\"thumb\":\"t1\",\"title\":\"A\",\"mp4\":\"a.mp4\"},"
                + "{\"thumb\":\"t2\",\"title\":\"B\",\"date\":\"2013-09-21\",\"duration\":\"02:10\",\"mp4\":\"b.mp4\"},"
                + "{\"thumb\":\"t3\",\"title\":\"C\",\"date\":\"2013-09-21\"},{\"thumb\":\"t4\",\"title\":\"D\",\"mp4\":\"d.mp4\"}]");
        assertEquals(2, VideoTab.videos.size());
        assertEquals("b.mp4", ((VideoItem) VideoTab.videos.get(1)).videoUrl);
        // Input that is not an array leaves the list unchanged.
        VideoTab.parseVideos("{}");
        assertEquals(2, VideoTab.videos.size());
    }
}
