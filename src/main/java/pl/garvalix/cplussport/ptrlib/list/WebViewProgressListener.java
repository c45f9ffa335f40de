/*
 * Ends the pull-to-refresh state of the web view once loading reports progress 100; lower progress
 * values are ignored.
 */
package pl.garvalix.cplussport.ptrlib.list;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewProgressListener extends WebChromeClient
{
	final PullToRefreshWebView refreshView;

	WebViewProgressListener(PullToRefreshWebView refreshView)
    {
		this.refreshView = refreshView;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
    {
		if (newProgress == 100) {
			refreshView.finishRefresh();
		}
	}
}
