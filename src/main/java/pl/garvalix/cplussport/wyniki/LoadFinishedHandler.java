/*
 * On any message, rebuilds the live list through setupLiveList, then starts logo downloads with 1
 * for kind 0 or 2 for kind 1; other kinds download nothing.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class LoadFinishedHandler extends Handler {
	final ScoresTab tab;
	
	LoadFinishedHandler(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void handleMessage(Message msg) {
		tab.setupLiveList();
		if(ScoresTab.selectedKind == 0)
			tab.downloadImages(1);
		else if(ScoresTab.selectedKind == 1)
			tab.downloadImages(2);
		
	}
	
}
