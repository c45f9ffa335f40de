/*
 * Background job that downloads the selected league's tables, parses them into tableTab through
 * TotalRankingHandler, then signals the UI through TableTab.tablesLoadedHandler. The query uses
 * the id of the last season in the selected league's season list. The loop runs while loading is
 * true, and each path through its body sets it false, so it makes one attempt per start.
 */
package pl.garvalix.cplussport.tabele;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class TablesFetchRunnable implements Runnable {
	final TableTab tableTab;

	TablesFetchRunnable(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void run() {
		try {
			tableTab.progressDialog.show();
			// Every path through the body below sets loading to false, so this loop runs at most
			// once.
			while (tableTab.loading) {
				String url;
				String query;

				try {
					url = SplashScreen.apiAddress + "soccer/get_tables";
					// Uses the last entry of seasons; an empty list throws here and is caught
					// below, which cancels the dialog.
					query = "?type=season&id=" + TableTab.selectedLeague.seasons.get(TableTab.selectedLeague.seasons.size() - 1).id;	

					query += "&username=" + SplashScreen.apiUser + "&authkey=" + SplashScreen.apiAuth;
					/* Bez parametrow zapytania, klucz nie trafia do logu. */
					System.out.println(url);

					// The response replaces the placeholder in the static tablesXml before it is
					// parsed.
					TableTab.tablesXml = HttpHelper.fetchText(url, query);
					InputSource is = new InputSource(new StringReader(TableTab.tablesXml));
					/* Parsuj XMLa. */
					try {
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						// External general and parameter entities are turned off, so the parser
						// does not load outside content referenced by the response.
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

						TotalRankingHandler xmlHandler = new TotalRankingHandler(tableTab);
						xr.setContentHandler(xmlHandler);
						xr.parse(is);

					} catch (Exception ex) {
						// A parse failure is only logged; the completion message is still sent, so
						// the UI shows whatever rows were parsed.
						System.out.println("Błąd parsowania tabel.");
						ex.printStackTrace();
					}

					// The message goes to whichever handler the starting listener stored, which
					// then resizes and refreshes the table.
					TableTab.tablesLoadedHandler.sendEmptyMessage(0);
					tableTab.loading = false;
				} catch (Exception e) {
					e.printStackTrace();
					tableTab.loading = false;
					tableTab.progressDialog.cancel();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
