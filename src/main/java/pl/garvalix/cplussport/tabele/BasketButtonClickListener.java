/*
 * Makes basketball the active sport when its button is clicked: sets sport mode 1, locks the
 * basketball controls, unlocks the other sports, reloads the leagues and shows the first flipper
 * page.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;

final class BasketButtonClickListener implements View.OnClickListener {
	
	final TableTab	tableTab;

	BasketButtonClickListener(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void onClick(View view) {
		// The check on the layout, not the button, stops a repeat click from reloading while
		// basketball is already active; the layout listener changes the same states in the same
		// order.
		if(tableTab.basketLayout.isEnabled()){
			TableTab.sportMode = 1;
			tableTab.basketLayout.setEnabled(false);
			tableTab.basketButton.setEnabled(false);
			tableTab.soccerLayout.setEnabled(true);
			tableTab.soccerButton.setEnabled(true);
			tableTab.volleyButton.setEnabled(true);
			tableTab.rugbyButton.setEnabled(true);
			tableTab.loadLeagues();
			tableTab.bindKindsAdapter();
			TableTab.flipper.setDisplayedChild(0);
		}
	}
}
