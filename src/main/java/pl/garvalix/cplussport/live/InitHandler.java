/*
 * Starts the first page load on the UI thread once the total-count thread has signalled.
 */
package pl.garvalix.cplussport.live;

import android.os.Handler;
import android.os.Message;

final class InitHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {
        LiveTab.startLoading();
    }
}
