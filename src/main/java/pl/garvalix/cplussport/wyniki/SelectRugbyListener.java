/*
 * Click listener that only toggles enabled states: while rugby is enabled, it disables rugby and
 * enables the other controls, without changing selectedKind or reloading data.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class SelectRugbyListener implements View.OnClickListener {
	final ScoresTab tab;
	
	SelectRugbyListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		if(tab.rugbyButton.isEnabled()) {
			tab.rugbyButton.setEnabled(false);
			tab.soccerLayout.setEnabled(true);
			tab.soccerButton.setEnabled(true);
			tab.basketLayout.setEnabled(true);
			tab.basketButton.setEnabled(true);
			tab.volleyButton.setEnabled(true);
		}
				
	}
}
