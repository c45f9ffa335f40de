/*
 * SAX handler that turns each person element of a squad document into a Player and appends it to
 * the screen's players list, in document order. The list is emptied when a document starts, so a
 * reparse replaces the list rather than extending it. TeamDataLoader later takes the first entry
 * as the coach and sorts the rest by their position text.
 */
package pl.garvalix.cplussport.wyniki;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.Player;

/**
 * Parsowanie składu zespołu
 */
public final class TeamSquadParser extends DefaultHandler {
    final TeamDetails details;

    public TeamSquadParser(TeamDetails teamdetails) {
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
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

    }

    @Override
    public final void startDocument() throws SAXException {
        details.players.clear();
        super.startDocument();

    }

    @Override
    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        if (localName.equals("person")) {
            int personId = 0;
            try {
                // A missing attribute gives parseInt a null and a bad one gives it a non-number;
                // either throws, and the id stays 0.
                personId = Integer.parseInt(attributes.getValue("person_id"));
            } catch (Exception e) {
            }
            // getValue returns null for an absent attribute, and these strings are stored as they
            // are.
            String personName = attributes.getValue("name");
            String personType = attributes.getValue("type");
            String position = attributes.getValue("position");
            int nationalityId = 0;
            try {
                nationalityId = Integer.parseInt(attributes.getValue("nationality_id"));
            } catch (Exception e) {
            }

            Player p = new Player(personId, personName, personType, position, nationalityId);
            details.players.add(p);
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
