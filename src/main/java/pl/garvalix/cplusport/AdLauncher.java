/*
 * Runnable that opens the Adv activity with the ad settings stored on TabMenu, but only when
 * adEnabled is set.
 */
package pl.garvalix.cplusport;

import android.content.Intent;

final class AdLauncher implements Runnable {
	final TabMenu tabMenu;
	
	AdLauncher(TabMenu tabMenu) {
		this.tabMenu = tabMenu;
	}

	public final void run() {
		if (tabMenu.adEnabled) {
			Intent intent = new Intent (tabMenu, Adv.class);
			// These extra keys must match the ones Adv reads in onCreate.
			intent.putExtra("address", tabMenu.adUrl);
			intent.putExtra("ad_title", tabMenu.adTitle);
			intent.putExtra("delay", tabMenu.adCloseAfter);
			intent.putExtra("close_click", tabMenu.adCloseOnClick);
			tabMenu.startActivity(intent);
		}
	}
}
