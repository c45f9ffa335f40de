/*
 * Handles a tap on the home team's logo in a match row. It reads the Match at the stored position
 * from ScoresTab.liveScores and writes the team's id and logo into ScoresTab's static fields. It
 * then starts the team screen for the current sport kind. The static fields are written before
 * startActivity, so they hold this team when the new screen starts.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.wyniki.ScoresTab;
import pl.garvalix.cplussport.wyniki.TeamDetails;
import pl.garvalix.cplussport.wyniki.TeamDetailsBasket;

/**
 * Opens team 1 of the match at position in ScoresTab.liveScores. Kind 0 starts TeamDetails; kind 1
 * starts TeamDetailsBasket and sets teamName.
 */
final class Team1MatchLogoListener implements View.OnClickListener {
	/**
	 * Captured when the listener is built but used only at click time, so it must still point at
	 * the same entry of ScoresTab.liveScores when the tap comes.
	 */
	private final int position;
	final MatchListAdapter adapter;
	
	Team1MatchLogoListener(MatchListAdapter ada, int position) {
		this.adapter = ada;
        this.position = position;
    }

	@Override
	public final void onClick(View view) {

        final Match matchData = (Match) ScoresTab.liveScores.get(position);
        ScoresTab.selectedTeamId = matchData.team1Id;
        ScoresTab.logoBitmap = matchData.homeLogo;
        Intent intent = null;
        if(ScoresTab.selectedKind == 0)
            intent = new Intent(ScoresTab.appContext, TeamDetails.class);
        else if (ScoresTab.selectedKind == 1) {
            // Only the basketball path sets the name; kind 0 leaves ScoresTab.teamName holding
            // whatever it held before.
            ScoresTab.teamName = matchData.team1Name;
            intent = new Intent(ScoresTab.appContext, TeamDetailsBasket.class);
        }
        ScoresTab.appContext.startActivity(intent);
	}

}
