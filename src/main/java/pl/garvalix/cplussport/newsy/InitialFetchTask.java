/*
 * Runs on a background thread to load the news timeline. It shows NewsTab's progress dialog,
 * stores the fetched JSON text in newsTab.json, then posts an empty message to the shared handler,
 * which parses the text on the UI thread. Both the success and the failure path of the inner try
 * clear loading and cancel the dialog, so one pass normally ends the loop.
 */
package pl.garvalix.cplussport.newsy;

import pl.garvalix.cplusport.HttpHelper;

final class InitialFetchTask implements Runnable {
    private final NewsTab newsTab;

    InitialFetchTask(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    @Override
    public final void run() {
        try
        {
            newsTab.progressDialog.show();

            while(newsTab.loading) {
                try{

                    System.out.print("Zaczynam Pobiera\u0107");

                    // Making HTTP request
                    int httpFetchRetries = 0;


                   // Up to four fetches while the reply is empty; e.g. two empty replies followed
                   // by text means three calls.
                   do {
                        newsTab.json =HttpHelper
                                .fetchText("https://api.twitter.com/1.1/statuses/user_timeline.json",
                                        "?screen_name=EXAMPLE_TV&count=20");
                        System.out.print("Pobra\u0142em");

                        httpFetchRetries += 1;
                    } while (newsTab.json.equals("") && httpFetchRetries < 4);

                    newsTab.handler.sendEmptyMessage(0);
                    newsTab.progressDialog.cancel();
                    newsTab.loading = false;
                }
                catch(Exception e){
                    e.printStackTrace();
                    newsTab.loading = false;
                    newsTab.progressDialog.cancel();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
