/*
 * SAX handler that builds the flat team table in tableTab.teamRows from the "total" result tables.
 * Each group element adds a header row whose rank is -1 and whose name is the group title. Each
 * ranking inside a total table becomes a Ranking whose color comes from zone_start and carries on
 * to later rows through the zoneColor field until a zone ends or a new group starts.
 */
package pl.garvalix.cplussport.tabele;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.ArgbColor;
import pl.garvalix.cplussport.model.Ranking;

public final class TotalRankingHandler extends DefaultHandler {
	
	final TableTab	tableTab;
	Boolean			inTotal	= false;
	/**
	 * A field, not a local, so a zone color set on one row keeps applying to the rows after it.
	 */
	ArgbColor		zoneColor = new ArgbColor(0, 128, 128, 128);
	
	public TotalRankingHandler(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
		// Prints each collected row's position and team to standard output once parsing ends.
		for(int x=0; x<tableTab.teamRows.size(); x++)
		System.out.println("Rank: " + tableTab.teamRows.get(x).position +" " + tableTab.teamRows.get(x).team);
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
		tableTab.teamRows.clear();
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		
		if(localName.equals("resultstable")) {
			System.out.println(attributes.getQName(0));
			// The table type is read by position: the first attribute must hold "total" for its
			// rankings to be collected.
			if(attributes.getValue(0).equals("total"))
				inTotal = true;
		}
		else if (localName.equals("group")) {
			// The header row is drawn in translucent purple, then the color goes back to the
			// default so a new group starts uncolored.
			zoneColor = ArgbColor.translucentPurple;
			tableTab.teamRows.add(new Ranking(-1, 0, "", "", 0, attributes.getValue("title"), "", 0, 0, 0, 0, 0, 0, 0, 0, zoneColor));
			zoneColor = new ArgbColor(0, 128, 128, 128);
		}
		else if(localName.equals("ranking") && inTotal) {
	    	int	rank=0, lastRank=0, teamId=0, areaId=0, matchesTotal=0, matchesWon=0, matchesDraw=0, matchesLost=0,
	    		goalsPro=0, goalsAgainst=0, points=0;
	    	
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
    		try { goalsPro = Integer.parseInt(attributes.getValue("goals_pro")); } catch(Exception x) {}
	    	try { goalsAgainst = Integer.parseInt(attributes.getValue("goals_against")); } catch(Exception x) {}
	    	try { points = Integer.parseInt(attributes.getValue("points")); } catch(Exception x) {}
	    	
	    	// Zone colors are set only when zone_start is present; other zone_start values keep
	    	// the current color.
	    	if(TableTab.selectedLeague.id != 10 && TableTab.selectedLeague.id != 18 && zoneStart != null) { // ligi o id 10 i 18 nie sa kolorowane wg stref
				 if(zoneStart.equals("releg"))
					 zoneColor = ArgbColor.translucentMaroon;
				 else if(zoneStart.equals("CL"))
					 zoneColor = ArgbColor.translucentPurple;
				 else if(zoneStart.equals("CL qf"))
					 zoneColor = ArgbColor.translucentGreen;
				 else if(zoneStart.equals("EuroL"))
					 zoneColor = ArgbColor.translucentTeal;
			 }
			tableTab.teamRows.add(new Ranking(rank, lastRank, zoneStart, zoneEnd, teamId, clubName, countryCode, areaId, matchesTotal, matchesWon, matchesDraw, matchesLost, goalsPro, goalsAgainst, points, zoneColor));
			// After a row with a non-empty zone_end, the following rows get plain purple. For
			// example, a row with zone_start "CL" and zone_end "CL" is drawn translucent purple
			// and the rows below it are purple.
			if(zoneEnd != null && !zoneEnd.equals(""))
				zoneColor = ArgbColor.purple;
		}
		super.startElement(uri, localName, name, attributes);
	}
}
