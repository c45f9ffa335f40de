/*
 * Builds a youtube.com user address from SocialTab.youtubeChannel at each tap and hands it to an
 * ACTION_VIEW intent started from the social tab activity.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the YouTube channel in the browser.
 */
final class YoutubeClickListener implements View.OnClickListener {
    private final SocialTab socialTab;

    YoutubeClickListener(SocialTab activity) {
        this.socialTab = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/" + socialTab.youtubeChannel));
        socialTab.startActivity(intent);
    }
}
