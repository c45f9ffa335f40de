/*
 * Opens the event details screen for a match when the down button of its expanded row is clicked
 * as part of a swipe. The SwipeDetector here is the same one set as the button's touch listener,
 * so it has already seen the gesture when onClick runs.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.SwipeDetector;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.wyniki.EventDetails;
import pl.garvalix.cplussport.wyniki.EventDetailsBasketball;
import pl.garvalix.cplussport.wyniki.ScoresTab;

final class ShowEventDetailsListener implements View.OnClickListener {
	private final int position;
	final MatchListAdapter adapter;
    private final SwipeDetector detailsChecker;
	
	ShowEventDetailsListener(MatchListAdapter ada, SwipeDetector detailsChecker, int position) {
		this.adapter = ada;
        this.detailsChecker = detailsChecker;
        this.position = position;
    }

	@Override
	public final void onClick(View view) {

        System.out.println("Click");
        // A plain tap without a swipe does nothing. Kind 0 opens EventDetails and kind 1 opens
        // EventDetailsBasketball, after the match is stored in ScoresTab.selectedMatch.
        if(detailsChecker.isSwiping()) {
            ScoresTab.selectedMatch = (Match) ScoresTab.liveScores.get(position);
            if (ScoresTab.selectedKind == 0) {
                Intent intent = new Intent(ScoresTab.appContext, EventDetails.class);
                ScoresTab.appContext.startActivity(intent);
            } else if (ScoresTab.selectedKind == 1) {
                Intent intent = new Intent(ScoresTab.appContext, EventDetailsBasketball.class);
                ScoresTab.appContext.startActivity(intent);
            }
        }
	}

}
