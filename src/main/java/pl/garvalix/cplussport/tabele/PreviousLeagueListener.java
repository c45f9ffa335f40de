/*
 * Moves to the previous league, wrapping from the first to the last, and updates the header at
 * once. For a league with an id other than -1 it reloads that league's table in the background. It
 * resets the rows and downloaded text and sets TablesLoadedHandler as the completion target. It
 * also toggles the colour legend, shows the dialog, sets loading and starts TablesFetchRunnable.
 */
package pl.garvalix.cplussport.tabele;

import android.app.ProgressDialog;
import android.view.View;

final class PreviousLeagueListener implements View.OnClickListener {
	final TableTab tableTab;

	PreviousLeagueListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		// With 4 leagues and index 0 the index becomes 3; otherwise it drops by one. Index and
		// league are updated together.
		if(TableTab.selectedLeagueIndex == 0) {
			TableTab.selectedLeagueIndex = tableTab.leagues.size() - 1;
			TableTab.selectedLeague = tableTab.leagues.get(TableTab.selectedLeagueIndex);
		} else {
			TableTab.selectedLeagueIndex--;
			TableTab.selectedLeague = tableTab.leagues.get(TableTab.selectedLeagueIndex);				
		}

		// The header is set before any fetch, so a league with id -1 still shows its name and logo
		// even though nothing loads.
		tableTab.leagueLogoView.setImageBitmap(TableTab.selectedLeague.logo);
		tableTab.leagueNameView.setText(TableTab.selectedLeague.name);				

		// Rows and tablesXml are reset only when a fetch follows; for id -1 the previous table
		// data stays.
		if(TableTab.selectedLeague.id != -1) {
			tableTab.teamRows.clear();
			TableTab.tablesXml = "[{}]";

			// Must be assigned before the thread starts, since the worker posts completion to this
			// static field.
			TableTab.tablesLoadedHandler = new TablesLoadedHandler(tableTab);

			// Leagues 10 and 18 hide all four swatches and labels; any other league shows them
			// again.
			if(TableTab.selectedLeague.id == 10 || TableTab.selectedLeague.id == 18) {
				tableTab.colorSwatch1.setVisibility(View.GONE);
				tableTab.colorSwatch2.setVisibility(View.GONE);
				tableTab.colorSwatch3.setVisibility(View.GONE);
				tableTab.colorSwatch4.setVisibility(View.GONE);
				
				tableTab.colorLabel1.setVisibility(View.GONE);
				tableTab.colorLabel2.setVisibility(View.GONE);
				tableTab.colorLabel3.setVisibility(View.GONE);
				tableTab.colorLabel4.setVisibility(View.GONE);
			} else {
				tableTab.colorSwatch1.setVisibility(View.VISIBLE);
				tableTab.colorSwatch2.setVisibility(View.VISIBLE);
				tableTab.colorSwatch3.setVisibility(View.VISIBLE);
				tableTab.colorSwatch4.setVisibility(View.VISIBLE);
				
				tableTab.colorLabel1.setVisibility(View.VISIBLE);
				tableTab.colorLabel2.setVisibility(View.VISIBLE);
				tableTab.colorLabel3.setVisibility(View.VISIBLE);
				tableTab.colorLabel4.setVisibility(View.VISIBLE);
			}
			
			/* Pokaz dialog. */
			tableTab.progressDialog = ProgressDialog.show(tableTab.activity, "", "Pobieram dane. Proszę czekać...", true);
			// Set before starting the thread because the worker loops only while this flag is
			// true.
			tableTab.loading = true;
			(new Thread(new TablesFetchRunnable(tableTab))).start();
		}
	}
}
