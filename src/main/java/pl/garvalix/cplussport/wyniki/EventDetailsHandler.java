/*
 * Handler that, for any message it receives, calls EventDetails.showDetails on the screen it was
 * built with, on the looper of its creating thread.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class EventDetailsHandler extends Handler {
    final EventDetails details;

    EventDetailsHandler(EventDetails eventdetails) {
        super();
        details = eventdetails;
    }

    @Override
    public final void handleMessage(Message message) {
        EventDetails.showDetails(details);
    }
}
