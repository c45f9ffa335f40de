/*
 * Puts the bitmap held in ScoresTab.logoBitmap at the moment of handling into the screen's logo
 * view; the message itself carries nothing.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class TeamDetailsBasketLogoHandler extends Handler {

	final TeamDetailsBasket basket;
	
	TeamDetailsBasketLogoHandler(TeamDetailsBasket basket){
		this.basket = basket;
	}
	
	 public final void handleMessage(Message msg) {
	      basket.logoImage.setImageBitmap( ScoresTab.logoBitmap);
	 }
}
