/*
 * Checks the ad screen, Adv, under Robolectric. The tab menu schedules it after about three
 * seconds. It loads its address in a WebView with JavaScript on. It can close in three ways: by
 * its close button, about ten seconds after the page has finished, or when a link to another
 * address opens in the browser. The second test uses an intent built by hand to show that
 * close_click false and delay 0 turn off both link handling and the timed close. Host.settle runs
 * after every test.
 */
package pl.garvalix.cplusport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyfraplus.canalsport.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.Screen;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private static final String AD = "http://ads.tv-provider.example/promo/";

    private static Adv open(Intent intent) throws Exception {
        return Host.open(intent);
    }

    private static WebView page(Adv ad) {
        return (WebView) ad.findViewById(R.id.wvAd);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void theAdOpensAfterItsDelayAndClosesByItsButtonByItselfOrOnALink() throws Exception {
        TabMenu menu = Host.launch();
        // Waits until showAdRunnable is queued on the menu's handler, so the clock steps below
        // count from the moment the ad was scheduled.
        Host.await(() -> menu.handler.hasCallbacks(menu.showAdRunnable));
        // At 2900 ms nothing has started yet, but after another 200 ms the ad has, so its delay
        // lies between 2900 and 3100 ms.
        Screen.later(Duration.ofMillis(2900));
        assertNull(nextStarted());
        Screen.later(Duration.ofMillis(200));
        Intent intent = Host.awaitStarted();
        assertEquals(Adv.class.getName(), intent.getComponent().getClassName());

        // Each open(intent) builds a new Adv from the same intent, so the three ways of closing
        // are checked on separate instances.
        Adv ad = open(intent);
        assertEquals(AD, shadowOf(page(ad)).getLastLoadedUrl());
        assertTrue(page(ad).getSettings().getJavaScriptEnabled());
        ad.findViewById(R.id.ibCloseAd).performClick();
        assertTrue(ad.isFinishing());

        Adv finished = open(intent);
        // onPageFinished is called directly, which starts the timed close: the ad is still open at
        // 9900 ms and finishing at 10100 ms.
        shadowOf(page(finished)).getWebViewClient().onPageFinished(page(finished), AD);
        Screen.later(Duration.ofMillis(9900));
        assertFalse(finished.isFinishing());
        Screen.later(Duration.ofMillis(200));
        assertTrue(finished.isFinishing());

        Adv followed = open(intent);
        WebViewClient client = shadowOf(page(followed)).getWebViewClient();
        // The ad's own address is not overridden, so no activity starts and the ad stays open. Any
        // other address returns true, starts an ACTION_VIEW intent for that address and finishes
        // the ad.
        assertFalse(client.shouldOverrideUrlLoading(page(followed), AD));
        assertNull(nextStarted());
        assertFalse(followed.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(page(followed), "http://shop.example/offer"));
        Intent browser = Host.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example/offer", browser.getDataString());
        assertTrue(followed.isFinishing());
    }

    @Test
    public void withoutNewWindowALinkStaysAndWithoutDelayTheAdStaysOpen() throws Exception {
        // The intent is built by hand with delay 0 and close_click false. With these extras a
        // foreign link is left to the WebView, and the ad is still open 60 seconds after the page
        // finished.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Adv.class).putExtra("address", AD)
                .putExtra("ad_title", "Promocja").putExtra("delay", 0).putExtra("close_click", false);
        Adv ad = open(intent);
        WebViewClient client = shadowOf(page(ad)).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page(ad), "http://shop.example/offer"));
        client.onPageFinished(page(ad), AD);
        Screen.later(Duration.ofSeconds(60));
        assertNull(nextStarted());
        assertFalse(ad.isFinishing());
    }
}
