/*
 * Opens basketball team details for a tapped row of the division table. The team's id and name go
 * through static fields on ScoresTab, then the details activity is started from ScoresTab's
 * context.
 */
package pl.garvalix.cplussport.tabele;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.garvalix.cplussport.model.Ranking;
import pl.garvalix.cplussport.wyniki.ScoresTab;
import pl.garvalix.cplussport.wyniki.TeamDetailsBasket;

final class BasketTeamClickListener implements AdapterView.OnItemClickListener {
	final TableTab tableTab;

	BasketTeamClickListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same mapping as the division listeners, so position points into the list on screen.
		List<Ranking> rows = TableTab.getRowsFor(tableTab, tableTab.divisionIndex);
		// Reads the row from the list of the current divisionIndex, so a tap on row 2 gets the
		// third team of that division.
		ScoresTab.selectedTeamId = rows.get(position).teamId;
		ScoresTab.teamName = rows.get(position).team;
		// The logo is reset to null rather than carried over from an earlier selection.
		ScoresTab.logoBitmap = null;
		Intent i = new Intent(ScoresTab.appContext, TeamDetailsBasket.class);
		ScoresTab.appContext.startActivity(i);
	}
}
