/*
 * Click listener that VideoTab puts on its logo button: each click starts the WebViewCyfra
 * activity, with the tab that created the listener as the context.
 */
package pl.garvalix.cplussport.wideo;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class OpenWebViewListener implements View.OnClickListener {
	final VideoTab videoTab;

	OpenWebViewListener(VideoTab videotab) {
		super();
		videoTab = videotab;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(videoTab, WebViewCyfra.class);
		videoTab.startActivity(intent);
	}
}
