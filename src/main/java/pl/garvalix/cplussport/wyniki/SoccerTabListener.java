/*
 * Switches the scores tab to soccer when its soccer control is clicked: kind becomes 0, soccer
 * controls are disabled and the others enabled, the shown scores are emptied and the league list
 * is rebuilt.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class SoccerTabListener implements View.OnClickListener {
	final ScoresTab tab;

	SoccerTabListener(ScoresTab scoresTab) {
		this.tab = scoresTab;
	}

	@Override
	public final void onClick(View view) {
		if (tab.soccerLayout.isEnabled()) {
			ScoresTab.selectedKind = 0;
			tab.soccerLayout.setEnabled(false);
			tab.soccerButton.setEnabled(false);
			tab.basketLayout.setEnabled(true);
			tab.basketButton.setEnabled(true);
			tab.volleyButton.setEnabled(true);
			tab.rugbyButton.setEnabled(true);
			ScoresTab.liveScores.clear();
			tab.setupLeagueAdapter(ScoresTab.selectedKind);
			ScoresTab.contentFlipper.setDisplayedChild(0);
		}
	}
}
