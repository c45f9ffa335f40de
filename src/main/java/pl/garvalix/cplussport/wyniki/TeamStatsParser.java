/*
 * SAX handler that copies a team statistics document into the screen's fields. The team element
 * gives the id, club name, competition and table position. Each data element gives matches, won,
 * lost and draw percentages and clean sheets for one of the total, home or away groups. Every
 * numeric value is parsed in its own try block, so one bad or missing attribute leaves just that
 * field as it was: 0 for ints and null for the Doubles on a new screen. Nothing is cleared when a
 * document starts, and data rows of any other type are ignored.
 */
package pl.garvalix.cplussport.wyniki;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parsowanie statystyk zespołu
 */
public final class TeamStatsParser extends DefaultHandler {
    final TeamDetails details;

    public TeamStatsParser(TeamDetails teamdetails) {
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
        super.startDocument();

    }

    /**
     * Parsowanie <team> i <data>
     */
    @Override
    public final void startElement(String uri, String localName, String qName,
                                   Attributes attributes) throws SAXException {
        // <team>
        if (localName.equals("team")) {
            try {
                // parseInt rejects null and non-digits, so a missing team_id keeps the previous
                // teamId, which TeamVenueParser later uses.
                details.teamId = Integer.parseInt(attributes
                        .getValue("team_id"));
            } catch (Exception e) {
            }
            // Stored as given; null when the attribute is absent.
            details.clubName = attributes.getValue("club_name");
            details.competitionTitle = attributes
                    .getValue("competition_title");
            try {
                details.position = Integer.parseInt(attributes.getValue("position"));
            } catch (Exception e) {
            }
        }
        // <data>
        else if (localName.equals("data")) {
            // total
            if (attributes.getValue("type").equals("total")) {
                // A data element without a type attribute makes getValue return null and this
                // equals call throw, which aborts the whole parse.
                try {
                    details.totalMatches = Integer.parseInt(attributes.getValue("matches"));
                } catch (Exception e) {
                }
                try {
                    // Double.parseDouble accepts decimal text such as "45.5", which is boxed into
                    // the Double field; empty text throws and leaves the field untouched.
                    details.totalWonPercent = Double.parseDouble(attributes.getValue("won_percent"));
                } catch (Exception e) {
                }
                try {
                    details.totalLostPercent = Double.parseDouble(attributes.getValue("lost_percent"));
                } catch (Exception e) {
                }
                try {
                    details.totalDrawPercent = Double.parseDouble(attributes.getValue("draw_percent"));
                } catch (Exception e) {
                }
                try {
                    // clean_sheets must be a whole number; a decimal value fails parseInt and the
                    // count keeps its earlier value.
                    details.totalCleanSheets = Integer.parseInt(attributes.getValue("clean_sheets"));
                } catch (Exception e) {
                }
            }
            // domowe
            else if (attributes.getValue("type").equals("home")) {
                // Reads the same five attributes as the total row and stores them in the home
                // fields.
                try {
                    details.homeMatches = Integer.parseInt(attributes.getValue("matches"));
                } catch (Exception e) {
                }
                try {
                    details.homeWonPercent = Double.parseDouble(attributes.getValue("won_percent"));
                } catch (Exception e) {
                }
                try {
                    details.homeLostPercent = Double.parseDouble(attributes.getValue("lost_percent"));
                } catch (Exception e) {
                }
                try {
                    details.homeDrawPercent = Double.parseDouble(attributes.getValue("draw_percent"));
                } catch (Exception e) {
                }
                try {
                    details.homeCleanSheets = Integer.parseInt(attributes.getValue("clean_sheets"));
                } catch (Exception e) {
                }
            }

            // wyjazdowe
            else if (attributes.getValue("type").equals("away")) {
                // Reads the same five attributes again and stores them in the away fields.
                try {
                    details.awayMatches = Integer.parseInt(attributes.getValue("matches"));
                } catch (Exception e) {
                }
                try {
                    details.awayWonPercent = Double.parseDouble(attributes.getValue("won_percent"));
                } catch (Exception e) {
                }
                try {
                    details.awayLostPercent = Double.parseDouble(attributes.getValue("lost_percent"));
                } catch (Exception e) {
                }
                try {
                    details.awayDrawPercent = Double.parseDouble(attributes.getValue("draw_percent"));
                } catch (Exception e) {
                }
                try {
                    details.awayCleanSheets = Integer.parseInt(attributes.getValue("clean_sheets"));
                } catch (Exception e) {
                }
            }
        }

        super.startElement(uri, localName, qName, attributes);
    }
}
