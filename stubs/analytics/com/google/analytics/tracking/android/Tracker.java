/*
 * Stand-in for the analytics SDK's tracker: it takes the screen views and does nothing else.
 */
package com.google.analytics.tracking.android;

public final class Tracker {

    public void sendView(String screenName) {
    }
}
