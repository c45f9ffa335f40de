/*
 * Reacts to a tap in the league list. It picks the Competition for the current sport kind, stores
 * its index, clears the old scores and starts a new fetch. It then shows the league's name and
 * logo and flips the content view to its second child.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.View;
import android.widget.AdapterView;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplusport.SplashScreen;

final class LeagueSelectListener implements AdapterView.OnItemClickListener {
	final ScoresTab tab;
	
	LeagueSelectListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// position indexes todayLeagues for kind 0 and otherLeagues for kind 1. selectedLeagueIndex
		// stores it so next and previous step from here.
		if(ScoresTab.selectedKind == 0)
			ScoresTab.selectedCompetition = (Competition) SplashScreen.todayLeagues.get(position);
		else if(ScoresTab.selectedKind == 1)
			ScoresTab.selectedCompetition = (Competition) SplashScreen.otherLeagues.get(position);
		ScoresTab.selectedLeagueIndex = position;
		// Cleared before fetchScores, so the list holds nothing from the previous league when the
		// new fetch starts.
		ScoresTab.liveScores.clear();
		tab.fetchScores();
		tab.leagueNameText.setText(ScoresTab.selectedCompetition.name);
		tab.leagueLogo.setImageBitmap(ScoresTab.selectedCompetition.logo);
		ScoresTab.contentFlipper.setDisplayedChild(1);		
	}
	
}
