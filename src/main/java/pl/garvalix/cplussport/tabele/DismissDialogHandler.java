/*
 * Main-thread completion handler for basketball loads: any message only cancels the tab's progress
 * dialog.
 */
package pl.garvalix.cplussport.tabele;

import android.os.Handler;
import android.os.Message;

final class DismissDialogHandler extends Handler {
	final TableTab tableTab;

	DismissDialogHandler(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	@Override
	public final void handleMessage(Message msg) {
		tableTab.progressDialog.cancel();
	}
}
