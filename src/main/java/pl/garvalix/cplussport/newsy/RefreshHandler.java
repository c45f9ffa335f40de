package pl.garvalix.cplussport.newsy;

import android.os.Handler;
import android.os.Message;

/**
 * RefreshFetchTask posts to this after fetching, and it parses the posts. It is bound to the
 * looper of the thread that called onRefresh.
 */
final class RefreshHandler extends Handler {
    private final RefreshListener listener;

    RefreshHandler(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        listener.newsTab.parseTweets(listener.newsTab.json);
        listener.newsTab.adapter.notifyDataSetChanged();
        listener.newsTab.refreshList.onRefreshComplete();
    }
}
