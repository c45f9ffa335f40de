/*
 * Collapses an expanded match row. It clears selected on the match at position in
 * ScoresTab.liveScores, redraws the list and records the match in ScoresTab.lastMatch.
 */
package pl.garvalix.cplussport.adapter;

import android.view.View;

import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.wyniki.ScoresTab;

final class HideDetailsListener implements View.OnClickListener {
	private final int position;
	final MatchListAdapter adapter;
	
	HideDetailsListener(MatchListAdapter ada, int position) {
		this.adapter = ada;
        this.position = position;
    }

	@Override
	public final void onClick(View view) {
		Match matchData = (Match) ScoresTab.liveScores.get(position);
		matchData.selected = false;
		
		System.out.println("Klikniety " + position);
		
		// Redrawing makes MatchListAdapter.getView draw this row again with selected false.
		adapter.self.notifyDataSetChanged();

		ScoresTab.lastMatch = matchData;
	}

}
