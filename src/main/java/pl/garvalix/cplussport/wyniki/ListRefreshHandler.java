/*
 * Handler that, on any message, tells the tab's live adapter its data changed so the rows redraw;
 * any exception from that call is swallowed.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class ListRefreshHandler extends Handler {
	final ScoresTab tab;
	
	ListRefreshHandler(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void handleMessage(Message msg) {
		try {
			tab.liveAdapter.notifyDataSetChanged();
		}
		catch(Exception ex) {
			
		}
	}
}
