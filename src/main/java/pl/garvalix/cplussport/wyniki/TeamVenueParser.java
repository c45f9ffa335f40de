/*
 * SAX handler for a team venue document: a venue element sets the screen's venue from its name and
 * city, and the end of the document assembles team from every field gathered so far. Because of
 * that, it has to be the last of the three team parses, after the statistics and squad documents.
 * If no venue element appears, venue keeps whatever it held before.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyfraplus.canalsport.R;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.Match2;
import pl.garvalix.cplussport.model.Venue;

/**
 * Parsowanie stadionu
 */
public final class TeamVenueParser extends DefaultHandler {
    final TeamDetails details;

    public TeamVenueParser(TeamDetails teamdetails) {
        super();
        details = teamdetails;
    }

    @Override
    public final void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();

        // tu są już wszystkie pobrane dane
        Bitmap icon = BitmapFactory.decodeResource(details.getResources(), R.drawable.team1);

        // tworzymy obiekt drużyny
        details.team = new Match2(details.teamId, details.clubName, details.competitionTitle, details.position, details.totalMatches, details.totalWonPercent,
                details.totalLostPercent, details.totalDrawPercent, details.totalCleanSheets, details.homeMatches, details.homeWonPercent, details.homeLostPercent,
                details.homeDrawPercent, details.homeCleanSheets, details.awayMatches, details.awayWonPercent, details.awayLostPercent, details.awayDrawPercent,
                details.awayCleanSheets, details.players, "", details.venue, icon);


    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();

    }

    @Override
    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        if (localName.equals("venue")) {
            int venueId = 0;

            try {
                venueId = Integer.parseInt(attributes.getValue("venue_id"));
            } catch (Exception e) {
            }

            String name = attributes.getValue("name");
            String city = attributes.getValue("city");
            // Built with the teamId the statistics parse set; name or city is null when its
            // attribute is absent.
            details.venue = new Venue(details.teamId, name, city);
        }

        super.startElement(uri, localName, qName, attributes);
    }
}
