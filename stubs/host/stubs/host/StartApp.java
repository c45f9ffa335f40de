/*
 * The start command (see README): runs the app under Robolectric, its host here. It launches
 * SplashScreen against the feeds' stand-in, follows it to TabMenu as the host does, and prints the
 * tabs and what the current tab, Wyniki, shows.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.garvalix.cplusport.TabMenu;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TabMenu menu = Host.launch();
        TabHost tabs = menu.getTabHost();
        System.out.println("TabMenu:");
        for (String tag : new String[] {"Wyniki", "Tabele", "Social", "Live w TV", "Wideo"}) {
            String activity = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
            System.out.println("  [" + tag + "] " + activity);
        }
        Activity wyniki = Host.tab(menu, "Wyniki");
        System.out.print("Wyniki:\n ");
        for (int id : new int[] {R.id.btnSoccer, R.id.btnBasket, R.id.btnVoley, R.id.btnRugby}) {
            System.out.print(" [" + ((Button) wyniki.findViewById(id)).getText() + "]");
        }
        System.out.println();
        ListView leagues = (ListView) wyniki.findViewById(R.id.kinds_list);
        for (int i = 0; i < leagues.getAdapter().getCount(); i++) {
            TextView name = (TextView) leagues.getAdapter().getView(i, null, leagues).findViewById(R.id.name);
            System.out.println("  " + name.getText());
        }
    }
}
