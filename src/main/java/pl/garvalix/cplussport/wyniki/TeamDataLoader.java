/*
 * Background task that loads a soccer team's data into a TeamDetails screen and tells its UI
 * thread when the data is ready. It fetches three XML documents for ScoresTab.selectedTeamId in a
 * fixed order: statistics, then squad, then venue. Each is parsed by a SAX handler that writes
 * into the shared TeamDetails fields. The venue comes last because TeamVenueParser's endDocument
 * builds the team object from what the first two parses left behind. Afterwards the task sorts the
 * players into four position lists and posts to TeamDetails.updateHandler; on any failure it only
 * closes the progress dialog.
 */
package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;
import pl.garvalix.cplussport.model.Player;

/**
 * Pobiera dane o zespole
 */
final class TeamDataLoader implements Runnable {
    final TeamDetails details;

    TeamDataLoader(TeamDetails teamdetails) {
        details = teamdetails;
    }

    @Override
    public final void run() {
        try {

            // uruchomienie progressa
            details.progressDialog.show();
            // The body sets loading to false on both its success path and its exception path, so
            // it runs once unless loading was already false.
            while (details.loading) {


                try {
                    String urlStr = SplashScreen.apiAddress + "soccer/get_team_statistics";
                    String paramsStr = "?team_id=" + ScoresTab.selectedTeamId + "&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
                    // Each fetch overwrites response, so after the run it holds only the venue
                    // document.
                    details.response = HttpHelper.fetchText(urlStr, paramsStr);
                    InputSource src = new InputSource(new StringReader(details.response));
                    try {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        // Sets teamId, clubName, competitionTitle, position and the match and
                        // percentage fields, which the venue parse later reads.
                        TeamStatsParser teamsHandler = new TeamStatsParser(details);
                        xr.setContentHandler(teamsHandler);
                        xr.parse(src);
                    } catch (Exception e) {
                        // A failed statistics parse is only printed; loading goes on with whatever
                        // fields were set.
                        System.out.println("Błąd parsowania drużyn.");
                        e.printStackTrace();
                    }

                    // pobieranie playerów
                    urlStr = SplashScreen.apiAddress + "soccer/get_squads";
                    paramsStr = "?id=" + ScoresTab.selectedTeamId + "&lang=pl&type=team&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
                    details.response = HttpHelper.fetchText(urlStr, paramsStr);
                    src = new InputSource(new StringReader(details.response));
                    try {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        // Refills players in document order; the first entry is taken as the coach
                        // below and in TeamDetails.updateView.
                        TeamSquadParser teamsHandler = new TeamSquadParser(details);
                        xr.setContentHandler(teamsHandler);
                        xr.parse(src);
                    } catch (Exception e) {
                        System.out.println("Błąd parsowania playerow.");
                        e.printStackTrace();
                    }

                    // stadion
                    urlStr = SplashScreen.apiAddress + "soccer/get_venues";
                    paramsStr = "?id=" + ScoresTab.selectedTeamId + "&type=team&lang=pl&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
                    details.response = HttpHelper.fetchText(urlStr, paramsStr);
                    src = new InputSource(new StringReader(details.response));
                    try {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        TeamVenueParser teamsHandler = new TeamVenueParser(details);
                        xr.setContentHandler(teamsHandler);
                        xr.parse(src);
                    } catch (Exception e) {
                        System.out.println("Błąd parsowania stadionu.");
                        e.printStackTrace();
                        // Without a venue document there is no team to show: no update is sent.
                        throw e;
                    }


                    // rozbicie listy graczy na cztery fragmenty wg pozycji
                    // (pierwsza osoba na liście to trener)
                    details.goalkeepers.clear();
                    details.defenders.clear();
                    details.midfielders.clear();
                    details.forwards.clear();

                    // Starting at index 1 skips the coach; with only a coach or an empty list, all
                    // four lists stay empty.
                    for (int i = 1; i < details.players.size(); i++) {
                        Player p = (Player) details.players.get(i);
                        // Positions must match these Polish labels exactly; a player with any
                        // other label goes into no list.
                        if (p.position.equals("Bramkarz")) {
                            details.goalkeepers.add(p);
                        } else if (p.position.equals("Obrońca")) {
                            details.defenders.add(p);
                        } else if (p.position.equals("Pomocnik")) {
                            details.midfielders.add(p);
                        } else if (p.position.equals("Napastnik")) {
                            details.forwards.add(p);
                        }
                    }


                    // Only reached when every step above succeeded; the message goes to the
                    // handler created on the UI thread in onCreate.
                    TeamDetails.updateHandler.sendEmptyMessage(0);
                    details.progressDialog.cancel();
                    details.loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception here, including the rethrown venue failure, leaves the screen
                    // without an update and ends the loop.
                    details.loading = false;
                    details.progressDialog.cancel();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
