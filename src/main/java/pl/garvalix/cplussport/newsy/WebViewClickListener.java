/*
 * Click listener for NewsTab's image button that starts the WebViewCyfra activity, with the news
 * activity as the launching context.
 */
package pl.garvalix.cplussport.newsy;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class WebViewClickListener implements View.OnClickListener {
    private final NewsTab newsTab;

    WebViewClickListener(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    @Override
    public final void onClick(View v) {
        Intent openWebView = new Intent(newsTab, WebViewCyfra.class);
        newsTab.startActivity(openWebView);
    }
}
