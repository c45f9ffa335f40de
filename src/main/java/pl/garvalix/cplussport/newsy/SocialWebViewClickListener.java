/*
 * Click listener that starts the WebViewCyfra activity, using the SocialTab it was built with as
 * the Intent's context.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class SocialWebViewClickListener implements View.OnClickListener {
    private final SocialTab socialTab;

    SocialWebViewClickListener(SocialTab socialTab) {
        this.socialTab = socialTab;
    }

    @Override
    public final void onClick(View v) {
        Intent openWebView = new Intent(socialTab, WebViewCyfra.class);
        socialTab.startActivity(openWebView);
    }
}
