/*
 * Runnable that downloads match XML for the selected sport and competition, parses it into
 * ScoresTab.liveScores and signals ScoresTab.dataHandler when done. With competition id -1 it
 * calls the live-matches endpoint for today; otherwise it asks for the competition's first season
 * within a date window around today. In the live path every result goes through splitGoals; in the
 * season path only soccer does. Each pass clears needsRefresh and cancels the dialog, whether it
 * succeeds or throws, so the loop runs once unless needsRefresh is set again during the pass.
 */
package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;
import java.util.Calendar;

import org.xml.sax.InputSource;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class MatchesLoader implements Runnable {
	final ScoresTab tab;
	
	MatchesLoader(ScoresTab scoresTab) {
		tab = scoresTab;
	}

	public final void run() {
		try {
			// Uruchomienie dialogu ladowania danych
			tab.loadingDialog.show();
		
			// Petla dziala dopoki potrzebny jest update danych
			while(tab.needsRefresh) {
				try {	
					// Budowanie url w zaleznosci od wybranych danych
					String url = "", params = "";
					// Id -1 means no specific competition is chosen, so the live endpoint with
					// today's date is used.
					if(ScoresTab.selectedCompetition.id == -1) {
						Calendar cal = Calendar.getInstance();
						String yearBefore = Integer.toString(cal.get(Calendar.YEAR));
						int dayBefore = cal.get(Calendar.DAY_OF_MONTH);
						// Calendar.MONTH is zero-based, hence the +1.
						int monthBefore = cal.get(Calendar.MONTH) + 1;
						String dd = "";
						String mm = "";
						
						// Day and month are zero-padded to two digits: day 5 and month 3 become
						// 05-03, followed by the four-digit year.
						if(dayBefore < 10)
							dd = "0" + dayBefore;
						else
							dd = Integer.toString(dayBefore);
						if(monthBefore < 10)
							mm = "0" + monthBefore;
						else
							mm = Integer.toString(monthBefore);
						String date = dd + "-" + mm + "-" + yearBefore;
						
						if(ScoresTab.selectedKind == 0) {
							url = SplashScreen.apiAddress + "soccer/get_matches_live";
							// %20 is an encoded space, so the date and 23:59:00 travel as one
							// query value.
							params = "?now_playing=no&minutes=yes&date=" + date + "%2023:59:00&username=" 
							+ SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;							
						}
						else if(ScoresTab.selectedKind == 1) {
							url = SplashScreen.apiAddress + "basketball/get_matches_live"; 
							// Basketball live requests send no date.
							params = "?now_playing=no" + "&username=" 
							+ SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;							
						}
						
						System.out.println(url);
						// Raw XML is kept in the shared static field before parsing.
						ScoresTab.scoresXml = HttpHelper.fetchText(url, params);
						InputSource xmlInput = new InputSource(new StringReader(ScoresTab.scoresXml));
						ScoresTab.parseScores(tab, xmlInput);
						
						System.out.println("ROZMIAR: " + ScoresTab.liveScores.size());				
						// Przefiltorwanie meczow
						ScoresTab.liveScores = ScoresTab.splitGoals(ScoresTab.liveScores);						
						
						// Sent after liveScores is replaced, so the handler sees the filtered
						// list.
						ScoresTab.dataHandler.sendEmptyMessage(0);
						tab.loadingDialog.cancel();
						// Clearing the flag ends the loop after this successful pass.
						tab.needsRefresh = false;
					}
					else {
						Calendar cal = Calendar.getInstance();
						// cal moves 10 days ahead for the end date, and the later -20 brings it to
						// 10 days before today for the start date.
						cal.add(Calendar.DAY_OF_MONTH, 10);
						String yearBefore = Integer.toString(cal.get(Calendar.YEAR));
						int dayBefore = cal.get(Calendar.DAY_OF_MONTH);
						int monthBefore = cal.get(Calendar.MONTH) + 1;
						String dd = "";
						String mm = "";
						
						if(dayBefore < 10)
							dd = "0" + dayBefore;
						else
							dd = Integer.toString(dayBefore);
						if(monthBefore < 10)
							mm = "0" + monthBefore;
						else
							mm = Integer.toString(monthBefore);
						String date1 = dd + "-" + mm + "-" + yearBefore;
						
						cal.add(Calendar.DAY_OF_MONTH, -20);
						String yearAfter = Integer.toString(cal.get(Calendar.YEAR));
						int dayAfter = cal.get(Calendar.DAY_OF_MONTH);
						int monthAfter = cal.get(Calendar.MONTH) + 1;
						String dd1 = "";
						String mm1 = "";
						
						if(dayAfter < 10)
							dd1 = "0" + dayAfter;
						else
							dd1 = Integer.toString(dayAfter);
						if(monthAfter < 10)
							mm1 = "0" + monthAfter;
						else
							mm1 = Integer.toString(monthAfter);
						String date2 = dd1 + "-" + mm1 + "-" + yearAfter;
						
						if(ScoresTab.selectedKind == 0) {
							url = SplashScreen.apiAddress + "soccer/get_matches";
							// The first season is used; an empty seasons list throws and falls
							// into the catch below.
							params = "?type=season&id=" + ScoresTab.selectedCompetition.seasons.get(0).id 
								+ "&end_date=" + date1 + "%2023:59:00&start_date=" + date2
								+ "%2023:59:00&detailed=yes&username="
								+ SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;			
						}
						else if(ScoresTab.selectedKind == 1) {
							// The basketball start date comes from a fresh calendar moved 10 days
							// back, and its times end at 23:59:59 instead of 23:59:00.
							Calendar cal1 = Calendar.getInstance();
							cal1.add(Calendar.DAY_OF_MONTH, -10);
							String yearBefore1 = Integer.toString(cal.get(Calendar.YEAR));
							int dayBefore1 = cal1.get(Calendar.DAY_OF_MONTH);
							int monthBefore1 = cal1.get(Calendar.MONTH) + 1;
							String dd2 = "";
							String mm2 = "";
							
							if(dayBefore1 < 10)
								dd2 = "0" + dayBefore1;
							else
								dd2 = Integer.toString(dayBefore1);
							if(monthBefore1 < 10)
								mm2 = "0" + monthBefore1;
							else
								mm2 = Integer.toString(monthBefore1);
							String date3 = dd2 + "-" + mm2 + "-" + yearBefore1;
							
							url = SplashScreen.apiAddress + "basketball/get_matches";
							params = "?type=season&id=" + ScoresTab.selectedCompetition.seasons.get(0).id 
								+ "&end_date=" + date1 + "%2023:59:59&start_date=" + date3
								+ "%2023:59:59&detailed=yes&username="
								+ SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
						}
						System.out.println(url);				
						ScoresTab.scoresXml = HttpHelper.fetchText(url, params);
						InputSource xmlInput = new InputSource(new StringReader(ScoresTab.scoresXml));
						ScoresTab.parseScores(tab, xmlInput);
						// Przefiltorwanie meczow
						if(ScoresTab.selectedKind == 0)
							ScoresTab.liveScores = ScoresTab.splitGoals(ScoresTab.liveScores);
						
						ScoresTab.dataHandler.sendEmptyMessage(0);
						tab.loadingDialog.cancel();
						tab.needsRefresh = false;				
					}
				}
				catch(Exception ex) {
					// On any failure dataHandler gets no message, so the list is not rebuilt;
					// clearing the flag still stops the loop.
					ex.printStackTrace();
					tab.needsRefresh = false;
					tab.loadingDialog.cancel();
				}
			}				
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
