/*
 * Runs on the main thread when a league-table fetch finishes. It sizes tableList to its rows,
 * switches to the table page, closes the dialog, refreshes the adapter and fills the header.
 */
package pl.garvalix.cplussport.tabele;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

final class TablesLoadedHandler extends Handler {
	final TableTab tableTab;

	TablesLoadedHandler(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	@Override
	public final void handleMessage(Message msg) {
		/* Ustawiam rozmiar listy w zaleznosci od ilosci wynikow. */
		int pSize = (int)TableTab.dpToPx(tableTab.teamRows.size() * 30 + 25, tableTab.context);
		tableTab.tableList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, pSize + 25));

		/* Skacz do odpowiedniego miejsca. */
		TableTab.flipper.setDisplayedChild(2);

		tableTab.progressDialog.cancel();
		tableTab.tableAdapter.notifyDataSetChanged();
		tableTab.leagueNameView.setText(TableTab.selectedLeague.name);
		tableTab.leagueLogoView.setImageBitmap(TableTab.selectedLeague.logo);
	}
}
