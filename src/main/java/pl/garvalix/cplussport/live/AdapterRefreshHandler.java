/*
 * Redraws the live list on the thread that created it each time the image thread reports a
 * downloaded image.
 */
package pl.garvalix.cplussport.live;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {
        LiveTab.adapter.notifyDataSetChanged();
    }
}
