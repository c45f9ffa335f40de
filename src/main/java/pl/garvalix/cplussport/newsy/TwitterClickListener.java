/*
 * Starts NewsTab from the social tab through an explicit intent, so the timeline opens inside this
 * app rather than in a browser or another app.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.view.View;

/**
 * Opens the in-app timeline (NewsTab).
 */
final class TwitterClickListener implements View.OnClickListener {
    private final SocialTab socialTab;

    TwitterClickListener(SocialTab socialTab) {
        this.socialTab = socialTab;
    }

    @Override
    public final void onClick(View v) {
        Intent openTimeline = new Intent(socialTab, NewsTab.class);
        socialTab.startActivity(openTimeline);
    }
}
