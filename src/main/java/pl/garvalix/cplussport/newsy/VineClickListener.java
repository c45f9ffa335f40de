/*
 * Builds a vine.co profile address from SocialTab.twitterUserId at each tap and opens it with an
 * ACTION_VIEW intent started from the social tab activity.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Vine profile in the browser.
 */
final class VineClickListener implements View.OnClickListener {
    private final SocialTab socialTab;

    VineClickListener(SocialTab activity) {
        this.socialTab = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vine.co/u/" + socialTab.twitterUserId));
        socialTab.startActivity(intent);
    }
}
