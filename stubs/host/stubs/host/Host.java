/*
 * Stand-in for the parts of the Android host that Robolectric does not run by itself: it starts
 * the app's launcher activity, follows the activities the app starts, starts a tab's activity from
 * the intent TabMenu gave that tab (as TabActivity does on a device), and lets the app's worker
 * threads and the main looper run until what is waited for has happened. Robolectric keeps one main
 * looper and one clock for all tests, so a test settles before it ends: the app's threads that it
 * started, and what they post, go on into no later test.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.garvalix.cplusport.SplashScreen;
import pl.garvalix.cplusport.TabMenu;

public final class Host {

    private static final long TIMEOUT_MILLIS = 20000;

    private Host() {
    }

    /**
     * Starts the feeds' stand-in and the launcher activity, follows it to the tab menu and starts
     * the menu's current tab, as TabActivity does.
     */
    public static TabMenu launch() throws Exception {
        FeedServer.start();
        Robolectric.buildActivity(SplashScreen.class).setup();
        TabMenu menu = open(awaitStarted());
        tab(menu, shadowOf(menu.getTabHost()).getCurrentTabSpec().getTag());
        return menu;
    }

    /**
     * Starts the activity of the tab with this tag, from the intent the tab menu set for it.
     */
    public static <T extends Activity> T tab(TabMenu menu, String tag) throws Exception {
        return open(shadowOf(shadowOf(menu.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The next activity the app started, once it has started one.
     */
    public static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the main looper's due messages, and lets worker threads go on, until done holds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            pause(end);
        }
    }

    /**
     * Runs the main looper until no thread runs the app's code and nothing it posted is due, on two
     * looks 10 ms apart (a thread that has just started shows none of the app's code yet).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        for (int quiet = 0; quiet < 2; pause(end)) {
            quiet = !appWorking() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean appWorking() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("pl.garvalix.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void pause(long end) {
        if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for the app");
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
