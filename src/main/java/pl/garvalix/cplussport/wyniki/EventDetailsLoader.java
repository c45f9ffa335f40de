package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;

import org.xml.sax.InputSource;

final class EventDetailsLoader implements Runnable
{
	final EventDetails details;
	 
	EventDetailsLoader(EventDetails details){
		this.details = details;
	}
	
  /**
   * Parses the text held in ScoresTab.scoresXml as XML, at most once. loaded must be true to
   * start, and it is cleared on both success and failure so the next pass returns.
   */
  public final void run()
  {
    try
    {
      details.progressDialog.show();
      while (true)
      {
        if (!details.loaded)
          return;
        try
        {
          InputSource source = new InputSource(new StringReader(ScoresTab.scoresXml));
          EventDetails.parseDetails(details, source);
          EventDetails.dataHandler.sendEmptyMessage(0);
          details.progressDialog.cancel();
          details.loaded = false;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          details.loaded = false;
          details.progressDialog.cancel();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
