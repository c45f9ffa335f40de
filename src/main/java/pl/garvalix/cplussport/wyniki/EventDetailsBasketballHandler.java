/*
 * Runs EventDetailsBasketball.showMatchDetails for the held screen on every message it receives,
 * whatever the message's code or contents.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;

final class EventDetailsBasketballHandler extends Handler
{

	final EventDetailsBasketball basketball;
	
	EventDetailsBasketballHandler(EventDetailsBasketball basketball){
		this.basketball = basketball;
	}
	
  public final void handleMessage(Message msg)
  {
    EventDetailsBasketball.showMatchDetails(basketball);
  }
}
