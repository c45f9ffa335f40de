/*
 * Starts an ACTION_VIEW intent for a fixed account address from the NewsTab activity. The address
 * does not depend on any app state, so every tap opens the same page.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the timeline's account page in the browser.
 */
final class TwitterLayoutClickListener implements View.OnClickListener {
    private final NewsTab newsTab;

    TwitterLayoutClickListener(NewsTab activity) {
        this.newsTab = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/EXAMPLE_TV"));
        newsTab.startActivity(intent);
    }
}
