package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;

import org.xml.sax.InputSource;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class TeamDetailsBasketLoader implements Runnable
{

	final TeamDetailsBasket basket;
	
	TeamDetailsBasketLoader(TeamDetailsBasket basket){
		this.basket = basket;
	}
	
	/**
	 * Fetches venues and then squads for ScoresTab.selectedTeamId. The loop makes at most one
	 * fetch because both the success and failure paths clear loading, so the next pass returns.
	 */
	public final void run()
	  {
	    try
	    {
	      basket.progressDialog.show();
	      while (true)
	      {
	        // If loading is already false, the run ends here without any request.
	        if (!basket.loading)
	          return;
	        try
	        {
	          String url = "" + SplashScreen.apiAddress + "basketball/get_venues";
	          String request = "?id=" + ScoresTab.selectedTeamId + "&type=team&detailed=yes&lang=pl&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
	          // the request carries the auth key, so only the address is logged
	          System.out.println(url);
	          basket.response = HttpHelper.fetchText(url, request);
	          InputSource venuesSource = new InputSource(new StringReader(basket.response));
	          // Venues are parsed before squads because the venue parser creates basket.team, and
	          // the squads parser then stores the player list into it.
	          TeamDetailsBasket.parseVenue(basket, venuesSource);
	          url = "" + SplashScreen.apiAddress + "basketball/get_squads";
	          request = "?id=" + ScoresTab.selectedTeamId + "&type=team&statistics=yes&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
	          basket.response = HttpHelper.fetchText(url, request);
	          InputSource squadsSource = new InputSource(new StringReader(basket.response));
	          TeamDetailsBasket.parseTeam(basket, squadsSource);
	          // The update message is sent only after both parses succeed; on any failure the
	          // dialog closes and the views are not refreshed.
	          TeamDetailsBasket.updateHandler.sendEmptyMessage(0);
	          basket.progressDialog.cancel();
	          basket.loading = false;
	        }
	        catch (Exception e)
	        {
	          e.printStackTrace();
	          basket.loading = false;
	          basket.progressDialog.cancel();
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
}
