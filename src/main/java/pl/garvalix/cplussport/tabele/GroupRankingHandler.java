/*
 * SAX handler that sorts the "total" ranking rows of a grouped table into the division lists of
 * TableTab. A group element picks the division by matching group_id against tableTab.divisions. A
 * resultstable of type "total" turns collecting on and its closing tag turns it off. Each ranking
 * row found while collecting becomes a Ranking appended to the list for the current division
 * index.
 */
package pl.garvalix.cplussport.tabele;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.ArgbColor;
import pl.garvalix.cplussport.model.Ranking;

public final class GroupRankingHandler extends DefaultHandler {
	
	final TableTab	tableTab;
	/**
	 * Both start at -1. They keep the last matched division until another group element matches,
	 * so a group with no matching division leaves earlier values in place.
	 */
	int				groupId		= -1,
					groupIndex	= -1;
	Boolean			inTotal		= false;
	/**
	 * This one instance is never changed here, so every row built by this handler shares it.
	 */
	ArgbColor		zoneColor	= new ArgbColor(0, 128, 128, 128);
	
	public GroupRankingHandler(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		if(localName.equals("resultstable")) {
			inTotal = false;
		}
		super.endElement(uri, localName, name);
	}

	@Override
	public final void startDocument() throws SAXException {
		// All six lists are emptied before parsing, so a re-parse replaces earlier rows instead of
		// adding to them.
		tableTab.defaultRows.clear(); tableTab.divisionRows1.clear(); tableTab.divisionRows2.clear(); tableTab.divisionRows3.clear(); tableTab.divisionRows4.clear(); tableTab.divisionRows5.clear();
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		if (localName.equals("group")) {
			for(int x=0; x<tableTab.divisions.size(); x++) {
				// group_id must be present and numeric, or parseInt throws and the parse stops.
				if(tableTab.divisions.get(x).getId() == Integer.parseInt(attributes.getValue("group_id")))	{
					groupId = tableTab.divisions.get(x).getId();
					groupIndex = x;
				}
			}
		}
		else if(localName.equals("resultstable")) {
			// The type attribute must be present, or the equals call throws; any type other than
			// "total" leaves collecting off.
			if(attributes.getValue("type").equals("total"))
				inTotal = true;
		}
		else if(localName.equals("ranking") && inTotal) {
	    	int	rank=0, lastRank=0, teamId=0, areaId=0, matchesTotal=0, matchesWon=0, matchesDraw=0, matchesLost=0,
	    		goalsPro=0, goalsAgainst=0, points=0;
	    	
	    	// Each numeric attribute that is missing or not a number stays 0; for example, an
	    	// empty rank value gives rank 0. Note that goals are read from score_pro and
	    	// score_against.
	    	try { rank = Integer.parseInt(attributes.getValue("rank")); } catch(Exception x) {}
	    	try { lastRank = Integer.parseInt(attributes.getValue("last_rank")); } catch(Exception x) {}
	    	String	zoneStart = attributes.getValue("zone_start");
	    	String	zoneEnd = attributes.getValue("zone_end");
	    	try { teamId = Integer.parseInt(attributes.getValue("team_id")); } catch(Exception x) {}
	    	String	clubName = attributes.getValue("club_name");
	    	String	countryCode = attributes.getValue("countrycode");
	    	try { areaId = Integer.parseInt(attributes.getValue("area_id")); } catch(Exception x) {}
	    	try { matchesTotal = Integer.parseInt(attributes.getValue("matches_total")); } catch(Exception x) {}
	    	try { matchesWon = Integer.parseInt(attributes.getValue("matches_won")); } catch(Exception x) {}
	    	try { matchesDraw = Integer.parseInt(attributes.getValue("matches_draw")); } catch(Exception x) {}
	    	try { matchesLost = Integer.parseInt(attributes.getValue("matches_lost")); } catch(Exception x) {}
    		try { goalsPro = Integer.parseInt(attributes.getValue("score_pro")); } catch(Exception x) {}
	    	try { goalsAgainst = Integer.parseInt(attributes.getValue("score_against")); } catch(Exception x) {}
	    	try { points = Integer.parseInt(attributes.getValue("points")); } catch(Exception x) {}
	    	
			// Index 0 goes to defaultRows and 1 to 5 go to divisionRows1 to divisionRows5; rows of
			// a division at index 6 or higher, or before any group matched (index -1), are
			// dropped.
			if(groupIndex == 0)
				tableTab.defaultRows.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			else if(groupIndex == 1)
				tableTab.divisionRows1.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			else if(groupIndex == 2)
				tableTab.divisionRows2.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			else if(groupIndex == 3)
				tableTab.divisionRows3.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			else if(groupIndex == 4)
				tableTab.divisionRows4.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			else if(groupIndex == 5)
				tableTab.divisionRows5.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
		}
		super.startElement(uri, localName, name, attributes);
	}
}
