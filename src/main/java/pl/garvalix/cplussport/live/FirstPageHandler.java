/*
 * Runs on the UI thread after the first page loads: it moves parsedItems into items, moves offset
 * on by 10, redraws, then starts image loading.
 */
package pl.garvalix.cplussport.live;

import android.os.Handler;
import android.os.Message;

import pl.garvalix.cplussport.model.LiveItem;

final class FirstPageHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {

        LiveTab.items.addAll(LiveTab.parsedItems);
        LiveTab.parsedItems.clear();
        LiveTab.offset += 10;

        if(LiveTab.items.size() < LiveTab.total){
            // A title of -1 marks the load-more row, added only while items are fewer than total.
            LiveItem item = new LiveItem("-1", "", "", "", "", "", "", null, false);
            LiveTab.items.add(item);

        }
        LiveTab.adapter.notifyDataSetChanged();

        LiveTab.loadImages();
    }
}
