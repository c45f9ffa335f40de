/*
 * Marks volleyball as selected by disabling its button and re-enabling the other sport controls;
 * it does not change sportMode or reload leagues.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;

final class VolleyButtonClickListener implements View.OnClickListener {
	
	final TableTab	tableTab;

	VolleyButtonClickListener(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void onClick(View view) {
		if(tableTab.volleyButton.isEnabled()) {
			tableTab.volleyButton.setEnabled(false);
			tableTab.soccerLayout.setEnabled(true);
			tableTab.basketLayout.setEnabled(true);
			tableTab.soccerButton.setEnabled(true);
			tableTab.basketButton.setEnabled(true);
			tableTab.rugbyButton.setEnabled(true);
		}
	}
}
