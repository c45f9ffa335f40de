/*
 * Tapping the division header returns to the division list, flipper child 1, without reloading
 * anything.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;

final class ShowKindsListener implements View.OnClickListener {
	final TableTab tableTab;

	ShowKindsListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		TableTab.flipper.setDisplayedChild(1);
	}
}
