/*
 * Click listener that switches the shared ScoresTab content flipper back to its first child (index
 * 0), whichever child is showing.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

final class BackToListListener implements View.OnClickListener {
	final ScoresTab tab;
	
	BackToListListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		ScoresTab.contentFlipper.setDisplayedChild(0);
	}

}
