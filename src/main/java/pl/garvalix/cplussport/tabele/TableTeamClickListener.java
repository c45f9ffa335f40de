/*
 * Opens team details for a tapped league-table row. It takes the team id from teamRows at the
 * tapped position and passes it through ScoresTab's static fields.
 */
package pl.garvalix.cplussport.tabele;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pl.garvalix.cplussport.wyniki.ScoresTab;
import pl.garvalix.cplussport.wyniki.TeamDetails;

final class TableTeamClickListener implements AdapterView.OnItemClickListener {
	final TableTab tableTab;

	TableTeamClickListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScoresTab.selectedTeamId = tableTab.teamRows.get(position).teamId;
		// Only the id and logo are reset; unlike the basketball listener, teamName is left as it
		// was.
		ScoresTab.logoBitmap = null;
		Intent i = new Intent(ScoresTab.appContext, TeamDetails.class);
		ScoresTab.appContext.startActivity(i);
	}
}
