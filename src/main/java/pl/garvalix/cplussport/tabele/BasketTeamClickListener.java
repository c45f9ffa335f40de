package pl.garvalix.cplussport.tabele;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.garvalix.cplussport.model.Ranking;
import pl.garvalix.cplussport.wyniki.ScoresTab;
import pl.garvalix.cplussport.wyniki.TeamDetailsBasket;

/**
 * Opens basketball team details for the tapped row of the division table.
 */
final class BasketTeamClickListener implements AdapterView.OnItemClickListener {
	final TableTab tableTab;

	BasketTeamClickListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Ranking> rows;
		// Must mirror the index-to-list mapping in the division listeners. Otherwise position
		// would point into a different list than the one on screen.
		if(tableTab.divisionIndex == 1) {
			rows = tableTab.divisionRows1;
		} else if(tableTab.divisionIndex == 2) {
			rows = tableTab.divisionRows2;
		} else if(tableTab.divisionIndex == 3) {
			rows = tableTab.divisionRows3;
		} else if(tableTab.divisionIndex == 4) {
			rows = tableTab.divisionRows4;
		} else if(tableTab.divisionIndex == 5) {
			rows = tableTab.divisionRows5;					
		} else {
			rows = tableTab.defaultRows;
		}
		ScoresTab.lastLoadedSport = rows.get(position).teamId;
		ScoresTab.leagueName = rows.get(position).team;
		ScoresTab.logoBitmap = null;
		Intent i = new Intent(ScoresTab.appContext, TeamDetailsBasket.class);
		ScoresTab.appContext.startActivity(i);
	}
}
