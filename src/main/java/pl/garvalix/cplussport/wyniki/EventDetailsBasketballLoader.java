/*
 * Fetches one match's detailed statistics XML from the basketball API, parses it into the shared
 * EventDetailsBasketball screen, then messages its update handler. The detailsLoaded flag gates
 * the work: it must be true when run starts, and both the success and failure paths clear it, so
 * the loop makes at most one request. The text received is kept in matchInfo before it is parsed.
 */
package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;

import org.xml.sax.InputSource;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class EventDetailsBasketballLoader implements Runnable
{
	final EventDetailsBasketball basketball;
  
	EventDetailsBasketballLoader(EventDetailsBasketball basketball){
		this.basketball = basketball;
	}
	
  public final void run()
  {
    try
    {
      basketball.loadingDialog.show();

      while (true)
      {
        if (!basketball.detailsLoaded)
          return;
        try
        {
          String url = "" + SplashScreen.apiAddress + "basketball/get_matches"; 
          String request = "?type=match&&id=" + ScoresTab.selectedMatch.matchId + "&detailed=yes&statistics=yes&username=" + SplashScreen.apiUser + "&authkey=" +  SplashScreen.apiAuth;
          // the request carries the auth key, so only the address is logged
          System.out.println(url);
          
          basketball.matchInfo = HttpHelper.fetchText(url, request);
          InputSource matchesSource = new InputSource(new StringReader(basketball.matchInfo));
          EventDetailsBasketball.parseDetails(basketball, matchesSource);
          // The handler then calls showMatchDetails, so parseDetails must have finished before
          // this message is sent.
          EventDetailsBasketball.updateHandler.sendEmptyMessage(0);
          basketball.loadingDialog.cancel();
          basketball.detailsLoaded = false;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          basketball.detailsLoaded = false;
          basketball.loadingDialog.cancel();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
