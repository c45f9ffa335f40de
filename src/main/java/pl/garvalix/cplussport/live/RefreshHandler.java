/*
 * Handles a refreshed page on the UI thread. It moves parsedItems into items, moves offset on by
 * 10, adds the -1 load-more row when needed, redraws, closes the pull indicator and starts image
 * loading.
 */
package pl.garvalix.cplussport.live;

import android.os.Handler;
import android.os.Message;

import pl.garvalix.cplussport.model.LiveItem;

final class RefreshHandler extends Handler{

    final LiveRefreshListener listener;

    RefreshHandler(LiveRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        LiveTab.items.addAll(LiveTab.parsedItems);
        LiveTab.parsedItems.clear();
        LiveTab.offset += 10;

        // For example, total 25 with 10 items gives 10 < 25, so the -1 row is added; with total 10
        // no row is added.
        if(LiveTab.items.size() < LiveTab.total){
            LiveItem item = new LiveItem("-1", "", "", "", "", "", "", null, false);
            LiveTab.items.add(item);

        }
        LiveTab.adapter.notifyDataSetChanged();

        LiveTab.pullList.onRefreshComplete();

        LiveTab.loadImages();
    }
}
