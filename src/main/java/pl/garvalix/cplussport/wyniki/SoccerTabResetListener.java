/*
 * Handles a click like the soccer tab listener: while the soccer layout is enabled, it selects
 * kind 0, disables the soccer controls, enables the others, clears the shown scores and rebuilds
 * the league list.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class SoccerTabResetListener
implements View.OnClickListener {
	final ScoresTab tab;

	SoccerTabResetListener(ScoresTab scoresTab) {
		this.tab = scoresTab;
	}

	public final void onClick(View object) {
		if (this.tab.soccerLayout.isEnabled()) {
			ScoresTab.selectedKind = 0;
			this.tab.soccerLayout.setEnabled(false);
			this.tab.soccerButton.setEnabled(false);
			this.tab.basketLayout.setEnabled(true);
			this.tab.basketButton.setEnabled(true);
			this.tab.volleyButton.setEnabled(true);
			this.tab.rugbyButton.setEnabled(true);
			ScoresTab.liveScores.clear();
			tab.setupLeagueAdapter(ScoresTab.selectedKind);
			ScoresTab.contentFlipper.setDisplayedChild(0);
		}
	}
}
