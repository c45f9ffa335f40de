/*
 * Background work for a pull-to-refresh: fetches the timeline JSON into newsTab.json, then posts
 * to the shared handler, which RefreshListener has just set to a RefreshHandler. Unlike the
 * initial load it shows no dialog; on failure it calls onRefreshComplete itself so the list leaves
 * its refreshing state.
 */
package pl.garvalix.cplussport.newsy;

import pl.garvalix.cplusport.HttpHelper;

final class RefreshFetchTask implements Runnable {
    private final RefreshListener listener;

    RefreshFetchTask(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try
        {
            while(listener.newsTab.loading) {
                try{

                    System.out.print("Zaczynam Pobiera\u0107");

                    // Making HTTP request
                    int httpFetchRetries = 0;


                   // At most four fetches while the reply is empty.
                   do {
                        listener.newsTab.json =HttpHelper
                                .fetchText("https://api.twitter.com/1/statuses/user_timeline.json",
                                        "?screen_name=EXAMPLE_TV&count=20");
                        System.out.print("Pobra\u0142em");

                        httpFetchRetries += 1;
                    } while (listener.newsTab.json.equals("") && httpFetchRetries < 4);

                    // The handler parses json on the UI thread; parseTweets catches its own errors.
                    listener.newsTab.handler.sendEmptyMessage(0);
                    // Cleared after posting so the while loop ends after this pass.
                    listener.newsTab.loading = false;
                }
                catch(Exception e){
                    listener.newsTab. refreshList.onRefreshComplete();

                    e.printStackTrace();
                    listener.newsTab.loading = false;
                }
            }

        } catch (Exception ex){
            listener.newsTab.refreshList.onRefreshComplete();
            ex.printStackTrace();
        }
    }


}
