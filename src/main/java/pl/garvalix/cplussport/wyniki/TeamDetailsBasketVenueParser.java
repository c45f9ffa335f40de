/*
 * Reads the team's venue from a venue document into basket.venue. At the end of the document it
 * builds basket.team from the selected team id and name, that venue, the current
 * ScoresTab.logoBitmap and the basket.players list.
 */
package pl.garvalix.cplussport.wyniki;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.BasketTeamInfo;
import pl.garvalix.cplussport.model.Venue;

public final class TeamDetailsBasketVenueParser extends DefaultHandler
{	
	final TeamDetailsBasket basket;
	
	public TeamDetailsBasketVenueParser(TeamDetailsBasket basket){
		this.basket = basket;
	}
	
  public final void characters(char[] ch, int start, int length)
    throws SAXException
  {
    super.characters(ch, start, length);
  }
  
  public final void endDocument()
    throws SAXException
  {
    super.endDocument();
    basket.team = new BasketTeamInfo(ScoresTab.selectedTeamId, ScoresTab.teamName, basket.venue, ScoresTab.logoBitmap,  basket.players);
  }

  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    super.endElement(uri, localName, qName);
  }

  public final void startDocument()
    throws SAXException
  {
    super.startDocument();
  }

  public final void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    if (localName.equals("venue"))
    {
      int venue_id = 0;
      try {
    	  // Attributes are read by position as id, name and city, and an id that is missing or not
    	  // a number gives 0. Each venue element replaces the one before, so the last is kept.
    	  venue_id = Integer.parseInt(attributes.getValue(0));
      }
      catch (Exception e){}
      String name = attributes.getValue(1);
      String city = attributes.getValue(2);
      
      Venue venue = new Venue(venue_id, name, city);
      basket.venue = venue;
      System.out.println("Vanue = " + name);
    }

    super.startElement(uri, localName, qName, attributes);
  }
}
