package pl.garvalix.cplussport.wyniki;

import pl.garvalix.cplussport.ptrlib.list.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
	final ScoresTab tab;
	
	PullRefreshListener(ScoresTab scoresTab) {
		tab = scoresTab;
	}
	

	public final void onRefresh() {
		// Handler dla zakonczenia ladowania meczow ze strony
		ScoresTab.dataHandler = new RefreshCompleteHandler(this);
		// Request do strony z wynikami
		tab.needsRefresh = true;	
		// Uruchomienie watku pobierajacego mecze ze strony
		Thread matchesLoader = new Thread(new MatchLoader(this));
		matchesLoader.start();
	}	

}
