/*
 * Marks rugby as selected by disabling its button and re-enabling the other sport controls; it
 * does not change sportMode or reload any data.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;

final class RugbyButtonClickListener implements View.OnClickListener {
	
	final TableTab	tableTab;

	RugbyButtonClickListener(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void onClick(View view) {
		if(tableTab.rugbyButton.isEnabled()) {
			tableTab.rugbyButton.setEnabled(false);
			tableTab.soccerLayout.setEnabled(true);
			tableTab.basketLayout.setEnabled(true);
			tableTab.soccerButton.setEnabled(true);
			tableTab.basketButton.setEnabled(true);
			tableTab.volleyButton.setEnabled(true);
		}
	}
}
