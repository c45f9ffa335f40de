/*
 * Opens the WebViewCyfra activity from the table tab when its button is tapped; the intent carries
 * no extras.
 */
package pl.garvalix.cplussport.tabele;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class OpenWebViewListener implements View.OnClickListener {
	final TableTab tableTab;

	OpenWebViewListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(tableTab, WebViewCyfra.class);
		tableTab.startActivity(intent);
	}
}
