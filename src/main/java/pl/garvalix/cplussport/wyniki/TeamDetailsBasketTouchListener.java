/*
 * Moves focus to the touched view in touch mode, then returns false so the touch is not consumed
 * and the view's normal handling goes on.
 */
package pl.garvalix.cplussport.wyniki;

import android.view.MotionEvent;
import android.view.View;

final class TeamDetailsBasketTouchListener implements View.OnTouchListener {

	final TeamDetailsBasket basket;
	
	TeamDetailsBasketTouchListener(TeamDetailsBasket basket){
		this.basket = basket;
	}
	
	public final boolean onTouch(View view, MotionEvent motionEvent)
	  {
	    view.requestFocusFromTouch();
	    return false;
	  }
}
