/*
 * Moves to the next league, wrapping at the end, and updates the header at once. For a league with
 * an id other than -1 it reloads that league's table in the background. It clears the rows, sets
 * TablesLoadedHandler as the completion target, shows or hides the colour legend, shows the
 * dialog, sets loading and starts TablesFetchRunnable. These are the same steps as a mode-0 tap in
 * KindClickListener.
 */
package pl.garvalix.cplussport.tabele;

import android.app.ProgressDialog;
import android.view.View;

final class NextLeagueListener implements View.OnClickListener {
	final TableTab tableTab;

	NextLeagueListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		// With 4 leagues and index 3 the index wraps to 0; otherwise it grows by one. Index and
		// league are updated together.
		if(tableTab.leagues.size() == TableTab.selectedLeagueIndex + 1) {
			TableTab.selectedLeagueIndex = 0;
			TableTab.selectedLeague = tableTab.leagues.get(TableTab.selectedLeagueIndex);
		} else {
			TableTab.selectedLeagueIndex++;
			TableTab.selectedLeague = tableTab.leagues.get(TableTab.selectedLeagueIndex);				
		}
		
		// The header changes before any fetch, so it also updates for a league with id -1, which
		// loads nothing.
		tableTab.leagueLogoView.setImageBitmap(TableTab.selectedLeague.logo);
		tableTab.leagueNameView.setText(TableTab.selectedLeague.name);				
		
		if(TableTab.selectedLeague.id != -1) {
			tableTab.teamRows.clear();
			TableTab.tablesXml = "[{}]";
			
			// Must be set before the thread starts; the worker posts its completion message to
			// this static handler.
			TableTab.tablesLoadedHandler = new TablesLoadedHandler(tableTab);
			
			// Leagues 10 and 18 hide the whole colour legend; any other league shows it again.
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
			// The fetch loop runs only while this is true, so it is set before the thread is
			// started.
			tableTab.loading = true;
			(new Thread(new TablesFetchRunnable(tableTab))).start();
		}
	}
}
