/*
 * Runs on the looper of the thread that created it and, for any message, puts
 * ScoresTab.logoBitmap, even if null, into the screen's logo view.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

/**
 * Ustawienie pobranego logo zespołu
 */
final class TeamLogoHandler extends Handler {
    final TeamDetails details;

    TeamLogoHandler(TeamDetails teamdetails) {
        super();
        details = teamdetails;
    }

    @Override
    public final void handleMessage(Message message) {
        details.logoImage.setImageBitmap(ScoresTab.logoBitmap);
    }
}
