/*
 * Fetches the basketball tables for the latest season of the selected league on a worker, keeps
 * the raw XML in TableTab.tablesXml, and parses it into the tab. Success signals
 * tablesLoadedHandler with message 0. Failure cancels the progress dialog. Both paths clear
 * loading, which ends the loop.
 */
package pl.garvalix.cplussport.tabele;

import java.io.StringReader;

import org.xml.sax.InputSource;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplusport.SplashScreen;

final class TableLoaderTask implements Runnable {
	
	final TableTab	tableTab;
	
	TableLoaderTask(TableTab tableTab){
		this.tableTab = tableTab;
	}
	
	@Override
	public final void run() {
		try {
			tableTab.progressDialog.show();
			while(tableTab.loading) {
				try {
					String tableLink = SplashScreen.apiAddress + "basketball/get_tables";
					// Uses the last entry of the seasons list; with an empty list the index is -1,
					// the get throws, and the catch below handles it.
					String tableParameters =  "?type=season&id="
							 + TableTab.selectedLeague.seasons.get(TableTab.selectedLeague.seasons.size()-1).id
							 + "&username=" + SplashScreen.apiUser
							 + "&authkey="	+ SplashScreen.apiAuth;
					System.out.println(tableLink);
					TableTab.tablesXml = HttpHelper.fetchText(tableLink, tableParameters);
					InputSource source = new InputSource(new StringReader(TableTab.tablesXml));
					TableTab.parseTables(tableTab, source);
					TableTab.tablesLoadedHandler.sendEmptyMessage(0);
					tableTab.loading = false;
				} 
				catch (Exception e) {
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
