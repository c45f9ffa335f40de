/*
 * Handler run when a pull-to-refresh finishes loading: it rebuilds the live list, tells the list
 * the refresh is complete, then starts logo downloads with 1 for kind 0 or 2 for kind 1.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class RefreshCompleteHandler extends Handler	{
	final PullRefreshListener listener;
	
	RefreshCompleteHandler(PullRefreshListener pullRefreshListener) {
		listener = pullRefreshListener;
	}
	
	public final void handleMessage(Message msg) {
		listener.tab.setupLiveList();
		listener.tab.liveList.onRefreshComplete();
		if(ScoresTab.selectedKind == 0)
			listener.tab.downloadImages(1);
		else if(ScoresTab.selectedKind == 1)
			listener.tab.downloadImages(2);
		
	}

}
