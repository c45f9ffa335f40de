package pl.garvalix.cplussport.wyniki;

import android.view.View;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplusport.SplashScreen;

final class NextMatchListener implements View.OnClickListener {
	final ScoresTab tab;
	
	NextMatchListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onClick(View view) {
		// Steps to the next league of the current sport and wraps from last to first: with 4
		// leagues, index 3 goes to 0.
		if(ScoresTab.selectedKind == 0) {
			if(SplashScreen.todayLeagues.size() == ScoresTab.refreshCount + 1) {
				ScoresTab.refreshCount = 0;
				ScoresTab.seasonInfo = (Competition) SplashScreen.todayLeagues.get(ScoresTab.refreshCount);
			}
			else {
				ScoresTab.refreshCount++;
				ScoresTab.seasonInfo = (Competition) SplashScreen.todayLeagues.get(ScoresTab.refreshCount);
			}		
		}
		else if(ScoresTab.selectedKind == 1) {
			if(SplashScreen.otherLeagues.size() == ScoresTab.refreshCount + 1) {
				ScoresTab.refreshCount = 0;
				ScoresTab.seasonInfo = (Competition) SplashScreen.otherLeagues.get(ScoresTab.refreshCount);
			}
			else {
				ScoresTab.refreshCount++;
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
