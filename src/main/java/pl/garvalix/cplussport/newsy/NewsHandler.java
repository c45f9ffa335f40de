package pl.garvalix.cplussport.newsy;

import android.os.Handler;
import android.os.Message;

/**
 * InitialFetchTask posts to this. It parses the fetched posts on the UI thread, where the list reads
 * items, and tells the adapter that items changed.
 */
final class NewsHandler extends Handler {
    private final NewsTab newsTab;

    NewsHandler(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    @Override
    public final void handleMessage(Message msg) {
        newsTab.parseTweets(newsTab.json);
        newsTab.adapter.notifyDataSetChanged();
    }
}
