/*
 * Reacts to a pull on the live list. With a network it resets paging, empties the list, routes the
 * next page to a RefreshHandler and starts a LiveListLoader thread; without one it only closes the
 * pull indicator.
 */
package pl.garvalix.cplussport.live;

import pl.garvalix.cplussport.ptrlib.list.OnRefreshListener;

final class LiveRefreshListener implements OnRefreshListener{

    final LiveTab tab;

    LiveRefreshListener(LiveTab tab){
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        // Do work to refresh the list here.
        if(tab.isNetworkAvailable()){
            // Restarting at offset 0 and image index 0 makes the reload fetch the first page and
            // download images from the top again.
            LiveTab.offset = 0;
            LiveTab.imageIndex = 0;
            LiveTab.json = "[{}]";

            LiveTab.items.clear();

            LiveTab.moreHandler = new RefreshHandler(this);
            LiveTab.loadingPage = true;
            new Thread(new LiveListLoader(this)).start();

        } else{
            LiveTab.pullList.onRefreshComplete();
        }
    }
}
