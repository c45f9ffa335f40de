/*
 * Main-thread handler that fills the league header with the selected league's name and logo, then
 * switches the flipper to the table page (child 2).
 */
package pl.garvalix.cplussport.tabele;

import android.os.Handler;
import android.os.Message;

final class LeagueHeaderHandler extends Handler {
	final TableTab tableTab;

	LeagueHeaderHandler(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	@Override
	public final void handleMessage(Message msg) {
		tableTab.leagueNameView.setText(TableTab.selectedLeague.name);
		tableTab.leagueLogoView.setImageBitmap(TableTab.selectedLeague.logo);
		TableTab.flipper.setDisplayedChild(2);
	}
}
