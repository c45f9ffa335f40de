/*
 * Downloads the selected team's logo into the shared ScoresTab.logoBitmap and then messages the
 * screen's logoHandler to show it. logoLoading must be true to start and is cleared after the
 * download, so each run downloads at most once.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.BitmapFactory;

import pl.garvalix.cplusport.HttpHelper;

final class TeamDetailsBasketLogoLoader implements Runnable
{
  final TeamDetailsBasket basket;
  TeamDetailsBasketLogoLoader(TeamDetailsBasket basket){
	  this.basket = basket;
  }
  
  public final void run()
  {
    try
    {
      while (true)
      {
        if (!basket.logoLoading)
          return;
        String logoAddress = "http://www.sportdata.example/mob_sport/?action=get_logo&id=" + ScoresTab.selectedTeamId;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 keeps the image at full resolution.
        options.inSampleSize = 1;
       ScoresTab.logoBitmap = HttpHelper.downloadBitmap(logoAddress, options);
        basket.logoLoading = false;
        basket.logoHandler.sendEmptyMessage(0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
