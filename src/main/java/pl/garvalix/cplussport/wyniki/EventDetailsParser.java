/*
 * SAX handler that picks the match whose id equals ScoresTab.selectedMatch.matchId out of a match
 * document and fills an EventDetails screen with its venue, officials, attendance, lineups,
 * substitutions and bookings. startElement sets matchFound at the selected match's opening tag,
 * and every other capture waits on that flag; the lineups, substitutions and bookings flags decide
 * which list an event element joins. endElement packs the collected values into an Article on
 * details.eventData, and endDocument then tags lineup players with card icons, splits them by team
 * and pairs substitution events into LineupEntry rows.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.Article;
import pl.garvalix.cplussport.model.LineupEntry;
import pl.garvalix.cplussport.model.MatchEvent2;
import pl.garvalix.cplussport.model.Venue;

public final class EventDetailsParser extends DefaultHandler
{
	final EventDetails details;
  /**
   * The values below are filled only while matchFound is set and are packed into an Article when a
   * match element closes.
   */
  private Venue venue;
  private String referee;
  private List assistantReferees;
  private List lineupEvents;
  private List substitutionEvents;
  private String fourthOfficial;
  private int attendance;
  /**
   * Section flags, set by the opening lineups, substitutions or bookings tag and cleared by its
   * closing tag; an event element joins the list of the first open section, checked in that order.
   */
  Boolean lineupsOpen = false;

  Boolean substitutionsOpen = false;

  Boolean bookingsOpen = false;
  private List bookingEvents;
  /**
   * Set by the selected match's opening tag and cleared by any closing match tag.
   */
  Boolean matchFound = false;
  
  
  /**
   * The four lists are created only here, and startDocument does not clear them, so each instance
   * collects one document.
   */
  public EventDetailsParser(EventDetails details){
	  assistantReferees = new ArrayList();
	  lineupEvents = new ArrayList();
	  substitutionEvents = new ArrayList();
	  bookingEvents = new ArrayList();
	  this.details = details;
	  
  }
  /**
   * Text content is not used; every value this parser keeps comes from attributes.
   */
  public final void characters(char ch[], int start, int length)
    throws SAXException
  {
    super.characters(ch, start, length);
  }

  public final void endDocument()
    throws SAXException
  {
    super.endDocument();
    // details.eventData must already be set by a closing match element at this point, since its
    // lineups are read here.
    System.out.println("Lineups " + details.eventData.lineups.size());
    // mark the first 22 lineup entries with the card their player received
    for (int j = 0; j < 22 && j < lineupEvents.size(); j++)
    {
      MatchEvent2 lineupEvent = (MatchEvent2)lineupEvents.get(j);
      // Every booking with the same person id is applied in list order, so the last one wins: YC
      // then Y2C leaves the red card, while Y2C then YC leaves the yellow one. Any other code
      // changes nothing.
      for (int k = 0; k < bookingEvents.size(); k++)
      {
        MatchEvent2 booking = (MatchEvent2)bookingEvents.get(k);
        if (booking.personId != lineupEvent.personId)
          continue;
        if ((booking.code.equals("RC")) || (booking.code.equals("Y2C")))
        {
          // Y2C counts as a red card here, although the bookings branch in startElement gives a
          // Y2C booking no icon of its own.
          Bitmap red_card = BitmapFactory.decodeResource(details.getResources(), R.drawable.ico_red_card);
          ((MatchEvent2)lineupEvents.get(j)).icon = red_card;
          continue;
        }
        if (!booking.code.equals("YC"))
          continue;
          Bitmap yellow_card = BitmapFactory.decodeResource(details.getResources(), R.drawable.ico_yellow_card);
          ((MatchEvent2)lineupEvents.get(j)).icon = yellow_card;
      }
    }
    // Each lineup event goes to the home or away list by comparing its team id with the selected
    // match's two team ids; an event matching neither team is left out of both lists.
    for (int m = 0; m < lineupEvents.size(); m++)
    {
      System.out.println(""+((MatchEvent2)lineupEvents.get(m)).teamId);
      System.out.println(""+ScoresTab.selectedMatch.team1Id );
      if (((MatchEvent2)lineupEvents.get(m)).teamId== ScoresTab.selectedMatch.team1Id )
        details.lineup1Players.add(lineupEvents.get(m));
      else if (((MatchEvent2)lineupEvents.get(m)).teamId == ScoresTab.selectedMatch.team2Id)
        details.lineup2Players.add(lineupEvents.get(m));
    }


    // substitutions come in pairs of consecutive events
    for (int n = 0; n < substitutionEvents.size(); n += 2)
    {
      // Within a pair, the first event's person is placed first in the entry and the second
      // event's person second; the minute and the team come from the first event only.
      String first = ((MatchEvent2)substitutionEvents.get(n)).person;
      String second = ((MatchEvent2)substitutionEvents.get(n + 1)).person;
      String time = Integer.toString(((MatchEvent2)substitutionEvents.get(n)).minute);
      // For example, minute 67 becomes the label 67'; minute_extra is not part of the label.
      String minute = time + "'";
      // The entry's logo stays null when the first event's team matches neither side of the
      // selected match.
      Bitmap bitmap = null;
      if (((MatchEvent2)substitutionEvents.get(n)).teamId == ScoresTab.selectedMatch.team1Id )
        bitmap = ScoresTab.selectedMatch.homeLogo;
      else if (((MatchEvent2)substitutionEvents.get(n)).teamId == ScoresTab.selectedMatch.team2Id)
          bitmap = ScoresTab.selectedMatch.awayLogo;

      LineupEntry entry = new LineupEntry(first, second, minute, bitmap);
      details.substitutions.add(entry);
    }
    System.out.println("Lineups1 " + details.lineup1Players.size());
    System.out.println("Lineups2 " + details.lineup2Players.size());
  }

  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    // Runs for every closing match tag, selected or not, and replaces eventData with a new Article
    // built from whatever has been collected so far.
    if (localName.equals("match"))
    {
      try
      {
        Article article =new Article(venue, referee, assistantReferees, fourthOfficial, attendance, lineupEvents, substitutionEvents, bookingEvents);
        details.eventData = article;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      matchFound = false;
    }
    else if (localName.equals("lineups"))
      lineupsOpen = false;
    else if (localName.equals("substitutions"))
      substitutionsOpen = false;
    else if (localName.equals("bookings"))
      bookingsOpen = false;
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
    if (localName.equals("match"))
    {
      // The first attribute, whatever its name, must equal the match id as decimal text: id 1234
      // matches "1234" but not "01234".
      if (attributes.getValue(0).equals(Integer.toString(ScoresTab.selectedMatch.matchId)))
      {
        matchFound = true;
        System.out.println("Znalaz\u0142em.");
        
      }
      
    }
    else if ((localName.equals("venue")) && (matchFound))
    {
      // Venue attributes are read by position as id, name and city; an id that is missing or not a
      // number leaves 0.
      int venue_id_int = 0;
      try
      {
    	  venue_id_int = Integer.parseInt(attributes.getValue(0));
      }
      catch (Exception e){}
      String name = attributes.getValue(1);
      String city = attributes.getValue(2);
      venue = new Venue(venue_id_int, name, city);
      
    }
    else if ((localName.equals("referee")) && (matchFound))
    {
     
        // Officials take the second attribute, index 1, as the name; the first attribute is not
        // read.
        referee = attributes.getValue(1);
     
    }
    else if ((localName.equals("assistant_referee")) && (matchFound))
    {
          String ref = attributes.getValue(1);
          assistantReferees.add(ref);
      
    }
    else if ((localName.equals("fourth_official")) && (matchFound))
    {
      
        fourthOfficial = attributes.getValue(1);
        

    }
    else if ((localName.equals("attendance")) && (matchFound))
    {

        // Attendance stays 0 when the value is missing or not a number.
        attendance = 0;
        try
        {
          attendance = Integer.parseInt(attributes.getValue(0));
        }
        catch (Exception e)
        {
        }
    
    }
    else if ((localName.equals("lineups")) && (matchFound))
      lineupsOpen = true;
    else if ((localName.equals("event")) && (lineupsOpen) && (matchFound))
    
      {
        // Each numeric attribute is parsed on its own, so one missing or bad value only leaves
        // that field at 0 and prints a stack trace. Lineup events carry no icon until endDocument
        // marks the cards.
        String code = "";
        String name = "";
        String person = "";
        int personId = 0;
        int teamId = 0;
        String lastupdated = "";
        int event_id_int = 0;
        int minute = 0;
        int minute_extra = 0;
        String event_id_str=attributes.getValue("event_id");
        try {
        	event_id_int = Integer.parseInt(event_id_str);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        code =attributes.getValue("code");
        name = attributes.getValue("name");
        person = attributes.getValue("person");
        try {
        	// person_id is what endDocument matches between lineup entries and bookings when it
        	// sets card icons.
        	personId = Integer.parseInt(attributes.getValue("person_id")) ;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        try {
            teamId = Integer.parseInt(attributes.getValue("team_id"));
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        
        try {
            minute = Integer.parseInt(attributes.getValue("minute"));
            }
        catch (Exception e){ e.printStackTrace();}
        try {
            minute_extra = Integer.parseInt(attributes.getValue("minute_extra"));
        }
        catch (Exception e){ e.printStackTrace();}
            
        
        
        
        lastupdated = attributes.getValue("last_updated");

        MatchEvent2 event = new MatchEvent2(event_id_int, code, name, person, personId, teamId, minute, minute_extra, null, lastupdated);
       

        lineupEvents.add(event);


      }
    else if ((localName.equals("substitutions")) && (matchFound))
        substitutionsOpen = true;
    else if ((localName.equals("event")) && (substitutionsOpen) && (matchFound))
      {
        // Parsed the same way as a lineup event; each substitution also gets the change icon,
        // decoded anew for every event.
        String code = "";
        String name = "";
        String person = "";
        int personId = 0;
        int teamId = 0;
        String lastupdated = "";
        int event_id_int = 0;
        int minute = 0;
        int minute_extra = 0;
        String event_id_str=attributes.getValue("event_id");
        try {
        	event_id_int = Integer.parseInt(event_id_str);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        code =attributes.getValue("code");
        name = attributes.getValue("name");
        person = attributes.getValue("person");
        try {
        	personId = Integer.parseInt(attributes.getValue("person_id")) ;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        try {
            teamId = Integer.parseInt(attributes.getValue("team_id"));
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        
        try {
            minute = Integer.parseInt(attributes.getValue("minute"));
            }
        catch (Exception e){ e.printStackTrace();}
        try {
            minute_extra = Integer.parseInt(attributes.getValue("minute_extra"));
        }
        catch (Exception e){ e.printStackTrace();}
            
        
        
        
        lastupdated = attributes.getValue("last_updated");

 
          Bitmap change_ico = BitmapFactory.decodeResource(details.getResources(), R.drawable.ico_change);
          MatchEvent2 substitution = new MatchEvent2(event_id_int, code, name, person, personId, teamId, minute, minute_extra, change_ico, lastupdated);
          substitutionEvents.add(substitution);
          System.out.println("Dodaje zmiane.");

 
      }
    else if ((localName.equals("bookings")) && (matchFound))
      bookingsOpen = true;

    else if ((localName.equals("event")) && (bookingsOpen) && (matchFound))
      {
        String code = "";
        String name = "";
        String person = "";
        int personId = 0;
        int teamId = 0;
        String lastupdated = "";
        int event_id_int = 0;
        int minute = 0;
        int minute_extra = 0;
        String event_id_str=attributes.getValue("event_id");
        try {
        	event_id_int = Integer.parseInt(event_id_str);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        code =attributes.getValue("code");
        name = attributes.getValue("name");
        person = attributes.getValue("person");
        try {
        	personId = Integer.parseInt(attributes.getValue("person_id")) ;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        try {
            teamId = Integer.parseInt(attributes.getValue("team_id"));
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        
        try {
            minute = Integer.parseInt(attributes.getValue("minute"));
            }
        catch (Exception e){ e.printStackTrace();}
        try {
            minute_extra = Integer.parseInt(attributes.getValue("minute_extra"));
        }
        catch (Exception e){ e.printStackTrace();}
            
        
        
        
        lastupdated = attributes.getValue("last_updated");

        // YC gets the yellow icon and RC the red one; any other code, Y2C included, keeps a null
        // icon here.
        Bitmap ico = null;
          if (code.equals("YC"))
        	  ico = BitmapFactory.decodeResource(details.getResources(), R.drawable.ico_yellow_card);
          else if (code.equals("RC"))
        	  ico = BitmapFactory.decodeResource(details.getResources(), R.drawable.ico_red_card);

          MatchEvent2 booking = new MatchEvent2(event_id_int, code, name, person, personId, teamId, minute, minute_extra, ico, lastupdated);

          bookingEvents.add(booking);
     }

    super.startElement(uri, localName, qName, attributes);
  }
}
