/*
 * Click listener that moves ScoresTab.selectedLeagueIndex to the next competition, taken from
 * SplashScreen.todayLeagues for kind 0 or otherLeagues for kind 1. It then shows the new
 * competition's logo and name, refreshes the adapter and calls fetchScores.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplusport.SplashScreen;

final class NextLeagueListener implements View.OnClickListener {
	final ScoresTab tab;
	
	NextLeagueListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		if(ScoresTab.selectedKind == 0) {
			// At the last index it wraps to 0: with 5 leagues, index 4 becomes 0; otherwise the
			// index increments.
			if(SplashScreen.todayLeagues.size() == ScoresTab.selectedLeagueIndex + 1) {
				ScoresTab.selectedLeagueIndex = 0;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.todayLeagues.get(ScoresTab.selectedLeagueIndex);
			}
			else {
				ScoresTab.selectedLeagueIndex++;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.todayLeagues.get(ScoresTab.selectedLeagueIndex);
			}		
		}
		else if(ScoresTab.selectedKind == 1) {
			if(SplashScreen.otherLeagues.size() == ScoresTab.selectedLeagueIndex + 1) {
				ScoresTab.selectedLeagueIndex = 0;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.otherLeagues.get(ScoresTab.selectedLeagueIndex);
			}
			else {
				ScoresTab.selectedLeagueIndex++;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.otherLeagues.get(ScoresTab.selectedLeagueIndex);
			}
		}
		
		// For any other kind the index is left unchanged and the current competition is shown and
		// fetched again.
		tab.leagueLogo.setImageBitmap(ScoresTab.selectedCompetition.logo);
		tab.leagueNameText.setText(ScoresTab.selectedCompetition.name);
		try	{
			// Adapter errors are swallowed so the fetch still runs.
			tab.liveAdapter.notifyDataSetChanged();
		}
		catch (Exception ex) {
			
		}
		tab.fetchScores();
	}
	
}
