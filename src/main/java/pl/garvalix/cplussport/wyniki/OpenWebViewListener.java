/*
 * Click listener that starts the WebViewCyfra activity with an explicit intent, using the tab as
 * context and passing no extras.
 */
package pl.garvalix.cplussport.wyniki;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class OpenWebViewListener implements View.OnClickListener {
	final ScoresTab tab;
	
	OpenWebViewListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(tab, WebViewCyfra.class);
		tab.startActivity(intent);
		
	}

}
