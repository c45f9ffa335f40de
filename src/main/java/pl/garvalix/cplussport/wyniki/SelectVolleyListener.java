/*
 * Click listener that only toggles enabled states: while volley is enabled, it disables volley and
 * enables the other controls, without changing selectedKind or reloading any data.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class SelectVolleyListener implements View.OnClickListener {
	final ScoresTab tab;
	
	SelectVolleyListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final  void onClick(View view) {
		if(tab.volleyButton.isEnabled()) {
			tab.volleyButton.setEnabled(false);
			tab.soccerLayout.setEnabled(true);
			tab.soccerButton.setEnabled(true);
			tab.basketLayout.setEnabled(true);
			tab.basketButton.setEnabled(true);
			tab.rugbyButton.setEnabled(true);
		}
				
	}

}
