/*
 * Answers a pull-to-refresh gesture by reloading the page shown in the refresh view's web view.
 */
package pl.garvalix.cplussport.ptrlib.list;

import android.webkit.WebView;

final class WebViewReloadListener implements OnRefreshListener
{
	final PullToRefreshWebView refreshView;

	WebViewReloadListener(PullToRefreshWebView refreshView)
    {
		this.refreshView = refreshView;
	}

	public final void onRefresh()
    {
		refreshView.webView.reload();
	}
}
