/*
 * Stand-in for the analytics SDK's activity tracker: it takes the start and stop calls and does
 * nothing else.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public final class EasyTracker {

    private static final EasyTracker INSTANCE = new EasyTracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
