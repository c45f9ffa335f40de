package pl.garvalix.cplussport.newsy;

import pl.garvalix.cplussport.ptrlib.list.OnRefreshListener;

/**
 * Pull-to-refresh callback. It reuses NewsTab's fetch state but shows no progress dialog.
 */
final class RefreshListener implements OnRefreshListener {
    final NewsTab newsTab;

    RefreshListener(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    @Override
    public final void onRefresh() {
        if ( newsTab.isOnline()) {

            newsTab.json = "[{}]";
            NewsTab.handler = new RefreshHandler(this);
            newsTab.loading = true;

            newsTab.fetchThread = new Thread(new RefreshFetchTask(this));
            newsTab.fetchThread.start();

        } else {
            // Offline: nothing is fetched, but onRefreshComplete() is still called on the list, as the
            // finishing paths do.
            newsTab.refreshList.onRefreshComplete();

        }
    }
}
