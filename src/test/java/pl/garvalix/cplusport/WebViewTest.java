/*
 * Checks WebViewCyfra, the screen that shows the provider's site. The logo button of each of the
 * five tabs starts this screen. It loads a fixed address with JavaScript and DOM storage on, and
 * its chrome client grants every geolocation request it receives. With no active network it loads
 * nothing and shows a Polish "no connection" toast instead.
 */
package pl.garvalix.cplusport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @After
    public void settle() {
        Host.settle();
    }

    @Test
    public void theLogoButtonOfEveryTabOpensTheProvidersSite() throws Exception {
        TabMenu menu = Host.launch();
        Intent intent = null;
        // Every tab's logo button is clicked in turn. Only the intent from the last one is kept
        // and opened, since each intent is checked to name the same activity.
        for (String tag : new String[] {"Wyniki", "Tabele", "Social", "Live w TV", "Wideo"}) {
            Activity tab = Host.tab(menu, tag);
            tab.findViewById(R.id.cyfraplus).performClick();
            intent = Host.awaitStarted();
            // The tag is passed as the assertion message, so a failure names the tab whose button
            // went wrong.
            assertEquals(tag, WebViewCyfra.class.getName(), intent.getComponent().getClassName());
        }
        WebView web = (WebView) Host.open(intent).findViewById(R.id.webView1);
        assertEquals("http://www.tv-provider.example/mobile_sport/webview/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        List<Object> granted = new ArrayList<Object>();
        // The geolocation prompt is called directly with a callback that records the origin and
        // the allow flag. The screen must answer at once with allow set to true.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.example",
                new GeolocationPermissions.Callback() {
                    public void invoke(String origin, boolean allow, boolean retain) {
                        granted.add(origin + " " + allow);
                    }
                });
        assertEquals("http://m.example true", granted.get(0));
    }

    @Test
    public void offlineTheSiteIsNotLoaded() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the WebView's last loaded URL stays null and only the toast is
        // shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebView web = (WebView) Host.open(new Intent(RuntimeEnvironment.getApplication(), WebViewCyfra.class))
                .findViewById(R.id.webView1);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals("Brak połączenia z internetem.", ShadowToast.getTextOfLatestToast());
    }
}
