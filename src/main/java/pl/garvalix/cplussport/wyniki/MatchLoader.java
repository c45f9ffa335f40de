/*
 * Fetches match XML for the scores tab and passes the parsed result to the UI. With no competition
 * chosen (id -1) it asks for the day's matches; otherwise it asks for a window of days around
 * today for the selected competition. Each pass downloads with HttpHelper.fetchText, parses
 * through ScoresTab.parseScores into ScoresTab.liveScores, then sends a message to
 * ScoresTab.dataHandler and cancels the loading dialog.
 */
package pl.garvalix.cplussport.wyniki;

import java.io.StringReader;
import java.util.Calendar;

import org.xml.sax.InputSource;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class MatchLoader
implements Runnable {
	final PullRefreshListener controller;

	MatchLoader(PullRefreshListener pullRefreshListener) {
		this.controller = pullRefreshListener;
	}

	public final void run() {
		try {
			// Every pass ends by setting needsRefresh to false, on success or on error, so the
			// loop makes one request unless the flag is set true again before the next check.
			while (this.controller.tab.needsRefresh) {

				try {
					if (ScoresTab.selectedCompetition.id == -1) {
						// no season selected: load today's live matches
						Calendar calendar = Calendar.getInstance();
						// MONTH is zero-based, hence the +1. Day 5 with month index 2 gives "05-03-"
						// followed by the four-digit year.
						String year = Integer.toString(calendar.get(Calendar.YEAR));
						int day = calendar.get(Calendar.DAY_OF_MONTH);
						int month = calendar.get(Calendar.MONTH) + 1;
						String dayText = day < 10 ? "0" + day : Integer.toString(day);
						String monthText = month < 10 ? "0" + month : Integer.toString(month);
						String date = dayText + "-" + monthText + "-" + year;
						String url = "";
						String query = "";
						// The %20 in the query is a URL-encoded space, so the date is sent as
						// "DD-MM-YYYY 23:59:00". For kinds other than 0 and 1, url and query stay
						// empty.
						if (ScoresTab.selectedKind == 0) {
							url = SplashScreen.apiAddress + "soccer/get_matches_live";
							query = "?now_playing=no&minutes=yes&date=" + date + "%2023:59:00&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
						} else if (ScoresTab.selectedKind == 1) {
							url = SplashScreen.apiAddress + "basketball/get_matches_live";
							query = "?now_playing=no&minutes=yes&date=" + date + "%2023:59:00&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
						}
						System.out.println(url);
						ScoresTab.scoresXml = HttpHelper.fetchText(url, query);
						InputSource source = new InputSource(new StringReader(ScoresTab.scoresXml));
						ScoresTab.parseScores(this.controller.tab, source);
						System.out.println("ROZMIAR: " + ScoresTab.liveScores.size());
						ScoresTab.liveScores = ScoresTab.splitGoals(ScoresTab.liveScores);
						ScoresTab.dataHandler.sendEmptyMessage(0);
						this.controller.tab.loadingDialog.cancel();
						this.controller.tab.needsRefresh = false;
						// The continue re-tests needsRefresh, which was just cleared, so the loop
						// ends here.
						continue;
					}
					// season selected: matches from 10 days ago up to 10 days ahead
					Calendar calendar = Calendar.getInstance();
					// Calendar.add carries over month and year ends: the 25th of a 31-day month
					// plus 10 is the 4th of the next month.
					calendar.add(Calendar.DAY_OF_MONTH, 10);
					String endYear = Integer.toString(calendar.get(Calendar.YEAR));
					int endDay = calendar.get(Calendar.DAY_OF_MONTH);
					int endMonth = calendar.get(Calendar.MONTH);
					String endDayText = endDay < 10 ? "0" + endDay : Integer.toString(endDay);
					// endMonth is still zero-based here, so testing endMonth < 9 is the same as
					// testing that the printed month number is below 10.
					String endMonthText = endMonth < 9 ? "0" + (endMonth + 1) : Integer.toString(endMonth + 1);
					String endDate = endDayText + "-" + endMonthText + "-" + endYear;
					String url = "";
					String query = "";
					// Going back 20 days from the advanced calendar gives the start of the window,
					// e.g. from the 4th back to the 15th of the previous month.
					calendar.add(Calendar.DAY_OF_MONTH, -20);
					String startYear = Integer.toString(calendar.get(Calendar.YEAR));
					int startDay = calendar.get(Calendar.DAY_OF_MONTH);
					int startMonth = calendar.get(Calendar.MONTH);
					String startDayText = startDay < 10 ? "0" + startDay : Integer.toString(startDay);
					String startMonthText = startMonth + 1 < 10 ? "0" + (startMonth + 1) : Integer.toString(startMonth + 1);
					String startDate = startDayText + "-" + startMonthText + "-" + startYear;
					if (ScoresTab.selectedKind == 0) {
						url = SplashScreen.apiAddress + "soccer/get_matches";
						// The id sent is that of the first season in the list, whichever
						// season of the league was picked.
						query = "?type=season&id=" + ScoresTab.selectedCompetition.seasons.get(0).id + "&end_date=" + endDate + "%2023:59:00&start_date=" + startDate + "%2023:59:00&detailed=yes&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
					} else if (ScoresTab.selectedKind == 1) {
						// Basketball builds its own start date from a fresh calendar moved 10 days
						// back, in the same DD-MM-YYYY form, and sends both times as 23:59:59
						// instead of 23:59:00.
						Calendar basketCalendar = Calendar.getInstance();
						basketCalendar.add(Calendar.DAY_OF_MONTH, -10);
						String basketYear = Integer.toString(calendar.get(Calendar.YEAR));
						int basketDay = basketCalendar.get(Calendar.DAY_OF_MONTH);
						int basketMonth = basketCalendar.get(Calendar.MONTH) + 1;
						String basketDayText = basketDay < 10 ? "0" + basketDay : Integer.toString(basketDay);
						String basketMonthText = basketMonth < 10 ? "0" + basketMonth : Integer.toString(basketMonth);
						String basketStartDate = basketDayText + "-" + basketMonthText + "-" + basketYear;
						url = SplashScreen.apiAddress + "basketball/get_matches";
						query = "?type=season&id=" + ScoresTab.selectedCompetition.seasons.get(0).id + "&end_date=" + endDate + "%2023:59:59&start_date=" + basketStartDate + "%2023:59:59&detailed=yes&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
					}
					System.out.println(url);
					ScoresTab.scoresXml = HttpHelper.fetchText(url, query);
					InputSource input = new InputSource(new StringReader(ScoresTab.scoresXml));
					ScoresTab.parseScores(this.controller.tab, input);
					// In the season branch only soccer goes through splitGoals;
					// basketball keeps the list as the parser left it.
					if (ScoresTab.selectedKind == 0) {
						ScoresTab.liveScores = ScoresTab.splitGoals(ScoresTab.liveScores);
					}
					ScoresTab.dataHandler.sendEmptyMessage(0);
					this.controller.tab.loadingDialog.cancel();
					this.controller.tab.needsRefresh = false;
				}
				catch (Exception exception) {
					// A failed download or parse is printed, the list's refresh is ended and the
					// flag is cleared, so the loop does not retry.
					exception.printStackTrace();
					this.controller.tab.liveList.onRefreshComplete();
					this.controller.tab.needsRefresh = false;
					this.controller.tab.loadingDialog.cancel();
				}
			}
			return;
		}
		catch (Exception exception) {
			// Reached only when code outside the inner try throws, such as the calls in the inner
			// catch; the list's refresh is still ended here.
			this.controller.tab.liveList.onRefreshComplete();
			exception.printStackTrace();
		}
	}
}
