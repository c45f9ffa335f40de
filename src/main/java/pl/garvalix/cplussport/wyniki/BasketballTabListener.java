/*
 * Switches the scores tab to basketball when its basketball control is clicked: it sets the
 * selected kind to 1, swaps which sport controls are enabled, empties the shown scores and
 * rebuilds the league list.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class BasketballTabListener
implements View.OnClickListener {
	final ScoresTab tab;

	BasketballTabListener(ScoresTab scoresTab) {
		this.tab = scoresTab;
	}

	public final void onClick(View object) {
		if (this.tab.basketLayout.isEnabled()) {
			ScoresTab.selectedKind = 1;
			this.tab.basketLayout.setEnabled(false);
			this.tab.basketButton.setEnabled(false);
			this.tab.soccerLayout.setEnabled(true);
			this.tab.soccerButton.setEnabled(true);
			this.tab.volleyButton.setEnabled(true);
			this.tab.rugbyButton.setEnabled(true);
			ScoresTab.liveScores.clear();
			tab.setupLeagueAdapter(ScoresTab.selectedKind);
			ScoresTab.contentFlipper.setDisplayedChild(0);
		}
	}
}
