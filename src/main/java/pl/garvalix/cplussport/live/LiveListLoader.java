/*
 * Fetches one page of 10 live items for a pull-to-refresh and parses them into parsedItems. On
 * success it signals moreHandler, which the refresh listener has set to a RefreshHandler. Both
 * branches clear loadingPage, so the loop runs once.
 */
package pl.garvalix.cplussport.live;

import pl.garvalix.cplusport.HttpHelper;

final class LiveListLoader implements Runnable{

    final LiveRefreshListener refreshListener;

    LiveListLoader(LiveRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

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

                    LiveTab.moreHandler.sendEmptyMessage(0);

                    LiveTab.loadingPage = false;
                } catch (Exception e) {
                    // On failure RefreshHandler is never signalled, so the pull indicator is
                    // closed here; on success that handler closes it.
                    LiveTab.pullList.onRefreshComplete();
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
