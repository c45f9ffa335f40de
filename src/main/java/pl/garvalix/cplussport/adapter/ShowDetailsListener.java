/*
 * Expands a match row. It sets selected on the match at position in ScoresTab.liveScores, redraws
 * the list so getView draws the row again, and stores the match in ScoresTab.lastMatch.
 */
package pl.garvalix.cplussport.adapter;

import android.view.View;

import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.Selectable;
import pl.garvalix.cplussport.wyniki.ScoresTab;

final class ShowDetailsListener implements View.OnClickListener {
	private final int position;
	final MatchListAdapter adapter;
	
	ShowDetailsListener(MatchListAdapter ada, int position) {
		this.adapter = ada;
        this.position = position;
    }

	@Override
	public final void onClick(View view) {
		System.out.println("Klikniety " + position);
		
		Match matchData = (Match) ScoresTab.liveScores.get(position);
		matchData.selected = true;
		
		// The loop only prints the flag of each entry whose isSelected() is false; it changes no
		// state.
		for(int i = 0; i < ScoresTab.liveScores.size(); i++)
			if(!((Selectable)ScoresTab.liveScores.get(i)).isSelected()) {
				Match matchData1 = (Match) ScoresTab.liveScores.get(i);
				System.out.println("Details " + matchData1.selected);
			}
		
		adapter.self.notifyDataSetChanged();

		ScoresTab.lastMatch = matchData;
	}

}
