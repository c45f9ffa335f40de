/*
 * Tapping the league name returns to the league list, flipper child 0; the selection and loaded
 * rows stay as they are.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;

final class ShowLeagueListListener implements View.OnClickListener {
	final TableTab tableTab;

	ShowLeagueListListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		TableTab.flipper.setDisplayedChild(0);
	}
}
