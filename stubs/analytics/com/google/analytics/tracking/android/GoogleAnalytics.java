/*
 * Stand-in for the analytics SDK (com.google.analytics.tracking.android), which no registry here
 * serves. It takes the app's calls and does nothing else.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker();
    }
}
