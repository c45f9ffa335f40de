package pl.garvalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * What a user does to the screen and reads from it, for the tests.
 */
public final class Screen {

    private Screen() {
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static Bitmap image(Activity activity, int id) {
        return image(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Bitmap image(View root, int id) {
        ImageView view = (ImageView) root.findViewById(id);
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The row the list shows at this position (the pull header of a refreshable list is row 0).
     */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The texts of the given views in each row of the list, joined by "|"; a row that is a text
     * view itself (the pull header) gives its text.
     */
    public static List<String> rows(ListView list, int... ids) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            StringJoiner texts = new StringJoiner("|");
            if (row instanceof TextView) {
                texts.add(((TextView) row).getText());
            }
            for (int id : ids) {
                View view = row.findViewById(id);
                if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                    texts.add(((TextView) view).getText());
                }
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    public static void touch(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Pulls a view down from its top, as far as a thumb does.
     */
    public static void pull(View view) {
        touch(view, 100, 10, 100, 400);
    }

    public static void later(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
