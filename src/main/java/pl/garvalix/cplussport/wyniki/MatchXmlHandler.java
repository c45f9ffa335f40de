/*
 * SAX handler that builds one basketball match detail record from element attributes and stores it
 * in basketball.matchDetails when the match element closes. Inside a match it collects the venue,
 * referee names, attendance, the first coach seen for each team, and player statistics, which are
 * read only inside a person element. Each statistics element becomes a Player2 placed in team A or
 * team B by comparing its team id with ScoresTab.selectedMatch, so that match must be set before
 * parsing. Unparsable numbers are swallowed, leaving default or earlier values.
 */
package pl.garvalix.cplussport.wyniki;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.BasketballStatistics;
import pl.garvalix.cplussport.model.Player2;
import pl.garvalix.cplussport.model.Program;
import pl.garvalix.cplussport.model.Venue;

public final class MatchXmlHandler extends DefaultHandler {

	private Venue venue;
	/**
	 * Stays 0 when no attendance element appears or its first attribute is not an integer.
	 */
	private int attendance;
	final EventDetailsBasketball basketball;
	/**
	 * These flags gate nested elements: venue, referee, attendance, coach and person count only
	 * while inMatch is set, and statistics only while inPerson is set as well.
	 */
	Boolean inPerson = false;
	Boolean inMatch = false;
	/**
	 * Lists are never cleared, so parsing a second document with the same instance adds to the
	 * first match's data.
	 */
	private List referees = new ArrayList();
	/**
	 * Empty string means no coach read yet; only the first coach element for each team sets it.
	 */
	private String coachTeamA = "";
	private String coachTeamB = "";
	private List playersTeamA = new ArrayList();
	private List playersTeamB = new ArrayList();
	/**
	 * Person values persist between person elements, so an unparsable person_id or team_id keeps
	 * the previous person's value.
	 */
	int personId = -1;
	String personName = "";
	int teamId = -1;
	BasketballStatistics statistics = null;
	
	public MatchXmlHandler(EventDetailsBasketball eventDetailsBasketball) {
		super();
		basketball = eventDetailsBasketball;
	}

	@Override
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Text content is ignored; every value comes from attributes.
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("match")) {
			try {
				// A match without a venue element passes a null venue.
				basketball.matchDetails = new Program(venue, referees, attendance, coachTeamA,
					coachTeamB, playersTeamA, playersTeamB);
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
			inMatch = false;
		}
		else if(localName.equals("person")) {
			inPerson = false;
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		
		if(localName.equals("match"))
			inMatch = true;
		else if(localName.equals("venue") && inMatch) {
			int id = 0;
			try {
				// Venue attributes are read by position: 0 id, 1 name, 2 city; a non-integer id
				// stays 0.
				id = Integer.parseInt(attributes.getValue(0));
			}
			catch(Exception ex) {
				
			}
			String name = attributes.getValue(1);
			String city = attributes.getValue(2);
			venue = new Venue(id, name, city);
		}
		else if(localName.equals("referee") && inMatch) {
			// Names are kept in document order; a referee without a name attribute adds null.
			referees.add(attributes.getValue("name"));
		}
		else if(localName.equals("attendance") && inMatch) {
			attendance = 0;
			try {
				// Reset to 0 first so a bad value does not keep an earlier attendance.
				attendance = Integer.parseInt(attributes.getValue(0));
			}
			catch(Exception ex) {
				
			}
		}
		else if(localName.equals("coach_team_a") && inMatch) {
			if(coachTeamA.equals(""))
				coachTeamA = attributes.getValue("person");
		}
		else if(localName.equals("coach_team_b") && inMatch) {
			if(coachTeamB.equals(""))
				coachTeamB = attributes.getValue("person");
		}
		else if(localName.equals("person") && inMatch) {
			try {
				// A parse failure here is silent and keeps the previous personId.
				personId = Integer.parseInt(attributes.getValue("person_id"));
			}
			catch(Exception ex) {
				
			}
			personName = attributes.getValue("name");
			try {
				teamId = Integer.parseInt(attributes.getValue("team_id"));
			}
			catch(Exception ex) {
				
			}
			inPerson = true;
		}
		else if(localName.equals("statistics") && inMatch && inPerson) {
			// Every statistic defaults to -1, so a missing or non-integer attribute shows as -1
			// rather than 0.
			int twoPointsIn = -1;
			int twoPointsTries = -1;
			int threePointsIn = -1;
			int threePointsTries = -1;
			int totalPoints = -1;
			int turnover = -1;
			int assists = -1;
			int steals = -1;
			int blocks = -1;
			int personalFouls = -1;
			int minutes = -1;
			int personalFoulsReceived = -1;
			int blocksReceived = -1;
			try {
				twoPointsIn = Integer.parseInt(attributes.getValue("two_points_in"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				twoPointsTries = Integer.parseInt(attributes.getValue("two_points_tries"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				threePointsIn = Integer.parseInt(attributes.getValue("three_points_in"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				threePointsTries = Integer.parseInt(attributes.getValue("three_points_tries"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				totalPoints = Integer.parseInt(attributes.getValue("total_points"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				turnover = Integer.parseInt(attributes.getValue("turnover"));
				
			}
			catch(Exception ex) {
			
			}
			try {
				assists = Integer.parseInt(attributes.getValue("assists"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				steals = Integer.parseInt(attributes.getValue("steals"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				blocks = Integer.parseInt(attributes.getValue("blocks"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				personalFouls = Integer.parseInt(attributes.getValue("personal_fouls"));
				
			}
			catch(Exception ex) {
			
			}
			try {
				minutes = Integer.parseInt(attributes.getValue("minutes"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				personalFoulsReceived = Integer.parseInt(attributes.getValue("personal_fouls_received"));
				
			}
			catch(Exception ex) {
				
			}
			try {
				blocksReceived = Integer.parseInt(attributes.getValue("blocks_received"));
				
			}
			catch(Exception ex) {
				
			}
			int offenseRebounds = -1;
			try {
				offenseRebounds = Integer.parseInt(attributes.getValue("offense_rebounds"));
				
			}
			catch(Exception ex) {
				
			}
			int defenseRebounds = -1;
			try {
				defenseRebounds = Integer.parseInt(attributes.getValue("defense_rebounds"));
				
			}
			catch(Exception ex) {
				
			}
		// Rebounds are passed as the sum of the defense and offense values, so a missing one adds
		// its -1: 4 defense with no offense gives 3, and both missing gives -2.
		statistics = new BasketballStatistics(twoPointsIn, twoPointsTries, 
			threePointsIn, threePointsTries, totalPoints, turnover, assists, steals, blocks,
			defenseRebounds + offenseRebounds, personalFouls, minutes, personalFoulsReceived,
			blocksReceived);
		Player2 p = new Player2(personId, personName, teamId, statistics);
		// A player whose team id matches neither team of the selected match is dropped, and each
		// statistics element inside one person adds another Player2.
		if(teamId == ScoresTab.selectedMatch.team1Id)
			playersTeamA.add(p);
		else if(teamId == ScoresTab.selectedMatch.team2Id)
			playersTeamB.add(p);
		}
		
		super.startElement(uri, localName, qName, attributes);
	}


	

}
