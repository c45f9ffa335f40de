/*
 * Fetches one page of 10 live items at the current offset, parses them into parsedItems, and
 * signals moreHandler so the UI thread moves them into the list. Both branches clear loadingPage,
 * so the loop body runs once per start, and the progress dialog is cancelled on success and on
 * failure.
 */
package pl.garvalix.cplussport.live;

import pl.garvalix.cplusport.HttpHelper;

final class FirstPageLoader implements Runnable {

    @Override
    public void run() {
        try {

            while (LiveTab.loadingPage) {
                try {
                    String url = "?action=get_live&limit=10&offset="
                            + LiveTab.offset;

                    LiveTab.json = HttpHelper.fetchText("http://sport.example/mob_sport/",
                            url);

                    LiveTab.parseItems(LiveTab.json);
                    // startLoading sets moreHandler to a FirstPageHandler before starting this
                    // thread.
                    LiveTab.moreHandler.sendEmptyMessage(0);

                    LiveTab.progress.cancel();

                    LiveTab.loadingPage = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveTab.loadingPage = false;
                    LiveTab.progress.cancel();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
