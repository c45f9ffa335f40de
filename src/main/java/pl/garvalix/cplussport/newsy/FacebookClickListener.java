/*
 * Opens the social tab's page outside the app. It builds a facebook.com address from
 * SocialTab.facebookPageId and starts an ACTION_VIEW intent from that activity. The field is read
 * on each tap, so a later change is picked up.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Facebook page in the browser.
 */
final class FacebookClickListener implements View.OnClickListener {
    private final SocialTab socialTab;

    FacebookClickListener(SocialTab activity) {
        this.socialTab = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + socialTab.facebookPageId));
        socialTab.startActivity(intent);
    }
}
