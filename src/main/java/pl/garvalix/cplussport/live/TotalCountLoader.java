/*
 * Fetches the live item count and stores it in total through parseTotal, then signals startHandler
 * so the first page load begins. Both branches clear loadingTotal, so the loop runs once. After a
 * failure startHandler is not signalled and no page is requested.
 */
package pl.garvalix.cplussport.live;

import pl.garvalix.cplusport.HttpHelper;

final class TotalCountLoader implements Runnable{

    @Override
    public void run() {

        try {
            LiveTab.progress.show();
            while (LiveTab.loadingTotal) {
                try {

                    String url = "?action=get_live_total";

                    LiveTab.json = HttpHelper.fetchText("http://sport.example/mob_sport/",
                            url);

                    LiveTab.parseTotal(LiveTab.json);

                    // startHandler is the InitHandler created on the UI thread in onCreate.
                    LiveTab.startHandler.sendEmptyMessage(0);

                    LiveTab.loadingTotal = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveTab.loadingTotal = false;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
