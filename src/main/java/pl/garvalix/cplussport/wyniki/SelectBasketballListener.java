/*
 * Click listener that switches to basketball (kind 1) only while the basketball layout is enabled,
 * so repeated clicks do nothing. It disables the basketball controls, enables the others, clears
 * liveScores, reloads the league adapter and shows the flipper's first child.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class SelectBasketballListener implements View.OnClickListener {
	final ScoresTab tab;
	
	SelectBasketballListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		if(tab.basketLayout.isEnabled()) {
			ScoresTab.selectedKind = 1;
			tab.basketLayout.setEnabled(false);
			tab.basketButton.setEnabled(false);
			tab.soccerLayout.setEnabled(true);
			tab.soccerButton.setEnabled(true);
			tab.volleyButton.setEnabled(true);
			tab.rugbyButton.setEnabled(true);
			ScoresTab.liveScores.clear();
			tab.setupLeagueAdapter(ScoresTab.selectedKind);
			ScoresTab.contentFlipper.setDisplayedChild(0);	
			
		}
				
	}
	
}
