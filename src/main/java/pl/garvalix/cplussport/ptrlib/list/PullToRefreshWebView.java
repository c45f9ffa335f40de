package pl.garvalix.cplussport.ptrlib.list;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reloads its page when pulled down and ends the refresh once the page is loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	final WebView webView;

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = getRefreshableView();
		webView.setWebChromeClient(new WebViewProgressListener(this));
		setOnRefreshListener(new WebViewReloadListener(this));
	}

	@Override
	final WebView createRefreshableView(Context context) {
		addView(header);
		WebView view = new WebView(context);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	final boolean isAtTop() {
		return getRefreshableView().getScrollY() == 0;
	}

	final void finishRefresh() {
		onRefreshComplete();
	}
}
