/*
 * Calls TeamDetailsBasket.updateView for the held screen on every message, whatever its contents.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class TeamDetailsBasketHandler extends Handler {

	final TeamDetailsBasket basket;
	
	TeamDetailsBasketHandler(TeamDetailsBasket basket){
		this.basket = basket;
	}
	
	 public final void handleMessage(Message msg) {
		 TeamDetailsBasket.updateView(basket);
	  }
}
