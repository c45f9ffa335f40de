/*
 * SAX handler that rebuilds TeamDetailsBasket.players from a squad document. Each person element
 * records an id, name and type, and each statistics element inside it turns those into a Player2
 * with a BasketballStatistics record, or into the coach's name. startDocument empties the list
 * first and endDocument hands it to basket.team, so the team object must already exist when
 * parsing ends.
 */
package pl.garvalix.cplussport.wyniki;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.BasketballStatistics;
import pl.garvalix.cplussport.model.Player2;

public final class TeamDetailsBasketPlayersParser extends DefaultHandler
{
	final TeamDetailsBasket basket;
  /**
   * Values of the current person, set at each opening person tag and read by the statistics
   * element inside it.
   */
  int personId = 0;
  String personName = "";
  String personType = "";
  /**
   * True between a person's opening and closing tags; statistics elements outside a person are
   * ignored.
   */
  private boolean inPerson = false;
  
  public TeamDetailsBasketPlayersParser(TeamDetailsBasket basket){
	  this.basket = basket;
  }
  
  public final void characters(char ch[], int start, int length)
    throws SAXException
  {
    super.characters(ch, start, length);
  }

  public final void endDocument()
    throws SAXException
  {
    super.endDocument();
    // basket.team must already be set, as TeamDetailsBasketVenueParser's endDocument does;
    // team.players then refers to the same list object as basket.players.
    basket.team.players = basket.players;
  }

  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    if (localName.equals("person"))
    {
      inPerson = false;
      personType = "";
    }
    super.endElement(uri, localName, qName);
  }

  public final void startDocument()
    throws SAXException
  {
	  // Emptied before parsing so that players from an earlier parse are not kept.
	  basket.players.clear();
    super.startDocument();
  }

  public final void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    if (localName.equals("person"))
    {
      try
      {
        // If person_id is missing or not a number, personId keeps the value from the previous
        // person, or 0 for the first person.
        personId = Integer.parseInt(attributes.getValue("person_id"));
      }
      catch (Exception e)
      {
      }
      personName = attributes.getValue("name");
      // A person without a type attribute is read as type "", as after endElement.
      personType = attributes.getValue("type") != null ? attributes.getValue("type") : "";
      inPerson = true;
    }
    else if (localName.equals("statistics") && inPerson)
    {
        // Every statistic starts at 0 and stays 0 when its attribute is missing or not a number.
        int two_points_in = 0;
        int two_points_tries = 0;
        int three_points_in = 0;
        int three_points_tries = 0;
        int total_points = 0;
        int turnover = 0;
        int assists = 0;
        int steals = 0;
        int blocks = 0;
        int personal_fouls = 0;
        int minutes = 0;
        int personal_fouls_received = 0;
        int blocks_received = 0;
        try
        {
          two_points_in = Integer.parseInt(attributes.getValue("two_points_in"));
        }
        catch (Exception e) {}
        try
        {
          two_points_tries = Integer.parseInt(attributes.getValue("two_points_tries"));
        }
        catch (Exception e) {}
        try
        {
          three_points_in = Integer.parseInt(attributes.getValue("three_points_in"));
        }
        catch (Exception e) {}
        try
        {
          three_points_tries = Integer.parseInt(attributes.getValue("three_points_tries"));
        }
        catch (Exception e) {}
        try
        {
          total_points = Integer.parseInt(attributes.getValue("total_points"));
        }
        catch (Exception e) {}
        try
        {
          turnover = Integer.parseInt(attributes.getValue("turnover"));
        }
        catch (Exception e) {}
        try
        {
          assists = Integer.parseInt(attributes.getValue("assists"));
        }
        catch (Exception e) {}
        try
        {
          steals = Integer.parseInt(attributes.getValue("steals"));
        }
        catch (Exception e) {}
        try
        {
          blocks = Integer.parseInt(attributes.getValue("blocks"));
        }
        catch (Exception e) {}
        try
        {
          personal_fouls = Integer.parseInt(attributes.getValue("personal_fouls"));
        }
        catch (Exception e) {}
        try
        {
          minutes = Integer.parseInt(attributes.getValue("minutes"));
        }
        catch (Exception e) {}
        try
        {
          personal_fouls_received = Integer.parseInt(attributes.getValue("personal_fouls_received"));
        }
        catch (Exception e) {}
        int offense_rebounds = 0;
        try
        {
          offense_rebounds = Integer.parseInt(attributes.getValue("offense_rebounds"));
        }
        catch (Exception e) {}
        // For example, 3 offensive and 5 defensive rebounds are stored as 8.
        int defense_rebounds = 0;
        try
        {
          defense_rebounds = Integer.parseInt(attributes.getValue("defense_rebounds"));
        }
        catch (Exception e) {}
        try
        {
          blocks_received = Integer.parseInt(attributes.getValue("blocks_received"));
        }
        catch (Exception e) {}
        // rebounds are stored as the sum of offensive and defensive ones
        BasketballStatistics statistics = new BasketballStatistics(two_points_in, two_points_tries, three_points_in, three_points_tries, total_points, turnover, assists, steals, blocks, offense_rebounds + defense_rebounds, personal_fouls, minutes, personal_fouls_received, blocks_received);

          // A player record is made for type player or for no type; each statistics element inside
          // one person adds another record, so two such elements list the same person twice.
          if ((personType.equals("player")) || (personType.equals("")))
          {
            Player2 player = new Player2(personId, personName, ScoresTab.selectedTeamId, statistics);
            basket.players.add(player);
          }
          // The coach's name is recorded only through a statistics element, so a coach without one
          // leaves basket.coach unchanged; any other type is skipped.
          if (personType.equals("coach"))
            basket.coach = personName;
      }
    super.startElement(uri, localName, qName, attributes);
  }
}
