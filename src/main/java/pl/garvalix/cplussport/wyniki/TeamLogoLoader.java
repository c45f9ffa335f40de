/*
 * Background task that downloads the selected team's logo into the shared ScoresTab.logoBitmap and
 * then messages the screen's logoHandler, which must be set before the thread starts.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.BitmapFactory;

import pl.garvalix.cplusport.HttpHelper;

/**
 * Pobieranie logo zespołu
 */
final class TeamLogoLoader implements Runnable {
    final TeamDetails details;

    TeamLogoLoader(TeamDetails teamdetails) {
        details = teamdetails;
    }

    @Override
    public final void run() {
        try {
            while (details.logoLoading) {
                String imgUrl = "http://www.sportapp.example/mobile/?action=get_logo&id=" + ScoresTab.selectedTeamId;
                BitmapFactory.Options bfo = new BitmapFactory.Options();
                // A sample size of 1 decodes the image at full resolution.
                bfo.inSampleSize = 1;
                ScoresTab.logoBitmap = HttpHelper.downloadBitmap(imgUrl, bfo);
                // Cleared before messaging, so the loop body runs once; an exception from the
                // download skips both this and the message.
                details.logoLoading = false;
                details.logoHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
