/*
 * Click listener that moves ScoresTab.selectedLeagueIndex to the previous competition, taken from
 * SplashScreen.todayLeagues for kind 0 or otherLeagues for kind 1. It then shows the competition's
 * logo and name, refreshes the adapter and calls fetchScores.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplusport.SplashScreen;

final class PreviousLeagueListener implements View.OnClickListener {
	final ScoresTab tab;
	
	PreviousLeagueListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}
	
	public final void onClick(View view) {
		if(ScoresTab.selectedKind == 0) {
			// At index 0 it wraps to the last entry: with 5 leagues it becomes 4; otherwise the
			// index decrements.
			if(ScoresTab.selectedLeagueIndex == 0) {
				ScoresTab.selectedLeagueIndex = SplashScreen.todayLeagues.size() - 1;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.todayLeagues.get(ScoresTab.selectedLeagueIndex);
			}
			else	{
				ScoresTab.selectedLeagueIndex--;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.todayLeagues.get(ScoresTab.selectedLeagueIndex);
			}			
		}
		else if(ScoresTab.selectedKind == 1) {
			if(ScoresTab.selectedLeagueIndex == 0) {
				ScoresTab.selectedLeagueIndex = SplashScreen.otherLeagues.size() - 1;
				ScoresTab.selectedCompetition = (Competition) SplashScreen.otherLeagues.get(ScoresTab.selectedLeagueIndex);
			}
			else	{
				ScoresTab.selectedLeagueIndex--;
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
