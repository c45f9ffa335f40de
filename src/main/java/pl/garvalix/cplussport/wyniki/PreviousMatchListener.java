package pl.garvalix.cplussport.wyniki;

import android.view.View;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplusport.SplashScreen;

final class PreviousMatchListener implements View.OnClickListener {
	final ScoresTab tab;
	
	PreviousMatchListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}
	
	public final void onClick(View view) {
		// Steps to the previous league of the current sport and wraps from first to last: with 4
		// leagues, index 0 goes to 3.
		if(ScoresTab.selectedKind == 0) {
			if(ScoresTab.refreshCount == 0) {
				ScoresTab.refreshCount = SplashScreen.todayLeagues.size() - 1;
				ScoresTab.seasonInfo = (Competition) SplashScreen.todayLeagues.get(ScoresTab.refreshCount);
			}
			else	{
				ScoresTab.refreshCount--;
				ScoresTab.seasonInfo = (Competition) SplashScreen.todayLeagues.get(ScoresTab.refreshCount);
			}			
		}
		else if(ScoresTab.selectedKind == 1) {
			if(ScoresTab.refreshCount == 0) {
				ScoresTab.refreshCount = SplashScreen.otherLeagues.size() - 1;
				ScoresTab.seasonInfo = (Competition) SplashScreen.otherLeagues.get(ScoresTab.refreshCount);
			}
			else	{
				ScoresTab.refreshCount--;
				ScoresTab.seasonInfo = (Competition) SplashScreen.otherLeagues.get(ScoresTab.refreshCount);
			}		
		}		
		
		// The header is updated before fetchScores. Adapter exceptions are ignored so the fetch
		// still runs.
		tab.leagueLogo.setImageBitmap(ScoresTab.seasonInfo.logo);
		tab.leagueNameText.setText(ScoresTab.seasonInfo.name);
		try	{
			tab.liveAdapter.notifyDataSetChanged();
		}
		catch (Exception ex) {
			
		}
		tab.fetchScores();
	}

				
}
