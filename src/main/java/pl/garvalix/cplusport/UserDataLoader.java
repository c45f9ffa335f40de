/*
 * Background task that fetches ad settings as a JSON array, copies the first object's fields onto
 * TabMenu, and schedules TabMenu's showAdRunnable on its handler.
 */
package pl.garvalix.cplusport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserDataLoader  implements Runnable {
	final TabMenu tabMenu;
	
	UserDataLoader(TabMenu tabMenu) {
		this.tabMenu = tabMenu;
	}

	public final void run() {
		
		try {

			// pobieramy dane o użytkowniku
			String url = tabMenu.adsUrl;
			String resp = HttpHelper.fetchText(url, "");
			
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject jOb;
			
			// Stays 0 if parsing fails, so the ad runnable is still posted with no delay.
			Integer showDelaySeconds = 0;
			try {
				jOb = jsonArray.getJSONObject(0);
				tabMenu.adUrl = jOb.getString("url");
				tabMenu.adTitle = jOb.getString("title");
				tabMenu.adEnabled = jOb.getBoolean("is_on");
				tabMenu.adCloseOnClick = jOb.getBoolean("new_window");
				tabMenu.adCloseAfter = jOb.getInt("close_after");
				showDelaySeconds = jOb.getInt("show_after");
			} catch (Exception e){
				e.printStackTrace();
			}
			
			// Converts seconds to milliseconds: show_after 5 posts the runnable 5000 ms later.
			tabMenu.handler.postDelayed(tabMenu.showAdRunnable, showDelaySeconds * 1000);
			
		} catch (Exception e) {
			System.out.println("Blad podczas pobierania danych uzytkownika: " + e.getMessage());
		}
	}
}
