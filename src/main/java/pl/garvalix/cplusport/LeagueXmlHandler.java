/*
 * SAX handler that turns a seasons XML document into a list of Competition objects for
 * SplashScreen. startElement records each competition's id, name and area and collects its season
 * elements. endElement wraps those seasons in a Competition whose icon is picked by the static
 * SplashScreen.competitionIndex from a set chosen by splash.leagueMode. endDocument appends a
 * catch-all entry and publishes the list to the static field for the mode, so leagueMode and
 * competitionIndex must be set before parsing starts.
 */
package pl.garvalix.cplusport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplussport.model.Season;

public final class LeagueXmlHandler extends DefaultHandler {
	final SplashScreen splash;
	
	private int competitionId = 0;
	private int areaId = 0;
	private String competitionName = "";
	private Bitmap competitionBitmap = null;

	private Season currentSeason = null;

	/**
	 * Scratch list for the current competition's seasons; it is cleared at each competition start
	 * and copied at the end, so Competition objects do not share it.
	 */
	private List seasons = new ArrayList();
	
	/**
	 * Result list, emptied at startDocument; endDocument stores this same instance, not a copy, in
	 * SplashScreen.
	 */
	final List leagues = new ArrayList();



    public LeagueXmlHandler(SplashScreen splash) {
        super();
        this.splash = splash; 
    }
    
    public final void characters(char[] ch, int start, int length) throws SAXException {
        // end characters
        super.characters(ch, start, length);
    }
    
    public final void endDocument() throws SAXException {
		super.endDocument();
		
		
		// dodanie elementu jako "wszystkie"
        Bitmap allCoBitmap = BitmapFactory.decodeResource(splash.getResources(), R.drawable.wszystkieligi);
		// Id -1 marks the extra entry, which is added after all parsed competitions and so comes
		// last.
		leagues.add(new Competition(-1, 0, "Aktualne spotkania", allCoBitmap, null));

		// Any other mode publishes nothing.
		if (splash.leagueMode == 0)
			SplashScreen.todayLeagues = leagues;
		else if (splash.leagueMode == 1)
			SplashScreen.otherLeagues = leagues;
	}

    public final void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {

		// zapisanie danych o sezonie ligowym
        if (localName.equals("competition")) {
        	try{
        		List competitionSeasons = new ArrayList();
        		Bitmap[] competitionDrawables;
        		
        		if (splash.leagueMode == 0) { // pilka noznza
	        		competitionDrawables = new Bitmap[] {
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.ekstraklasa),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.primeradivision),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.premierleague),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.seriea),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.ligue1),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.champions),
	        			BitmapFactory.decodeResource(splash.getResources(), R.drawable.eurolig_foot)
	        		};
        		} else if (splash.leagueMode == 1) { // koszykówka
	        		// The third slot is null, so a third basketball competition gets no icon.
	        		competitionDrawables = new Bitmap[] {
	    	        		BitmapFactory.decodeResource(splash.getResources(), R.drawable.nba),
	    	        		BitmapFactory.decodeResource(splash.getResources(), R.drawable.eurolig),
	    	        		null
	        		};
        		} else
        			competitionDrawables = null;
        		
        		for (int i=0; i<seasons.size();i++)
        			competitionSeasons.add(seasons.get(i));
       			// Icons are matched by position: with leagueMode 1 and competitionIndex 1, the
       			// second competition gets the eurolig icon, and an index past the end of the array
       			// gives null. In any other mode the array is null, the length check throws, the
       			// catch below swallows it, and the competition is not added.
       			leagues.add(new Competition(competitionId, areaId, competitionName, SplashScreen.competitionIndex < competitionDrawables.length ? competitionDrawables[SplashScreen.competitionIndex] : null, competitionSeasons));
        		// The index is static and outside this class is only reset by SplashScreen and its
        		// loader, so it keeps counting across documents unless reset between parses.
        		SplashScreen.competitionIndex++;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }

        // end elements
        super.endElement(namespaceURI, localName, qName);
    }

    public final void startDocument() throws SAXException {
        super.startDocument();
        leagues.clear();
    }

    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
	    if (localName.equals("competition")) {
	    	seasons.clear();
	    	// Integer.parseInt throws NumberFormatException when competition_id or area_id is
	    	// missing or not numeric, and that exception leaves the parser.
	    	competitionId = Integer.parseInt(atts.getValue("competition_id"));
	    	competitionName = atts.getValue("name");
	    	areaId = Integer.parseInt(atts.getValue("area_id"));
	    } else if (localName.equals("season")) {
	    	// inicjalizacja nowego sezonu
	    	int seasonId = Integer.parseInt(atts.getValue("season_id"));
	    	String seasonName = atts.getValue("name");
	    	String seasonStartDate = atts.getValue("start_date");
	    	String seasonEndDate = atts.getValue("end_date");
	    	int seasonLevel = Integer.parseInt(atts.getValue("service_level"));
	    	String seasonDate = atts.getValue("last_updated");
	    	
	    	currentSeason = new Season(seasonId, seasonName, seasonStartDate, 
	    			seasonEndDate, seasonLevel,
	    			seasonDate);
	
	    	seasons.add(currentSeason);
	    }
	    // start elements
	    super.startElement(namespaceURI, localName, qName, atts);
    }
}
