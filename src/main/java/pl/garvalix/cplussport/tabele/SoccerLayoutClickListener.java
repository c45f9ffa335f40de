package pl.garvalix.cplussport.tabele;

import android.view.View;

final class SoccerLayoutClickListener implements View.OnClickListener {
	
	final TableTab	tableTab;
	
	SoccerLayoutClickListener(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void onClick(View view) {
		// A disabled soccer layout marks soccer as current, so a repeat click does nothing.
		// Otherwise sportMode becomes 0 and the league list reloads.
		if(tableTab.soccerLayout.isEnabled()) {
			TableTab.sportMode = 0;
			tableTab.soccerLayout.setEnabled(false);
			tableTab.soccerButton.setEnabled(false);
			tableTab.basketLayout.setEnabled(true);
			tableTab.basketButton.setEnabled(true);
			tableTab.volleyButton.setEnabled(true);
			tableTab.rugbyButton.setEnabled(true);
			tableTab.loadLeagues();
			tableTab.bindKindsAdapter();
			TableTab.flipper.setDisplayedChild(0);
		}
	}
}
