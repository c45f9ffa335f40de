package pl.garvalix.cplusport;

import android.content.Intent;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import pl.garvalix.cplussport.wyniki.ScoresTab;

final class SplashLoaderThread extends Thread {
	final SplashScreen splash;
	
	SplashLoaderThread(SplashScreen splashScreen) {
		splash = splashScreen;
	}

    public final void run() {
		JSONObject jObject;
		
		try {
			
			while (splash.loading) {
				
				if (!splash.isOnline()) { // czekamy 2 sekundy i ladujemy dalej
					sleep(2000);
					splash.loading = false;
					continue;
				}
				// uri prowadzacy do strony ktora przekazuje dane api
				String phpFileAddress = "http://www.tv-provider.example/mobile_sport/" + "?action=get_api_data";
				System.out.println(phpFileAddress);
				// pobieramy dane
				// uzyskanie zawartosci strony
				splash.apiResponse = HttpHelper.fetchText("http://www.tv-provider.example/mobile_sport/", "?action=get_api_data");
	
				jObject = null;
				try {
					jObject = new JSONObject(splash.apiResponse);
				} catch (Exception e) {
					e.printStackTrace();
				}
	
				try {
					SplashScreen.apiAddress = jObject.getString("gsm_api_addr");
					SplashScreen.apiUser = jObject.getString("gsm_api_user");
					SplashScreen.apiAuth = jObject.getString("gsm_api_auth");
				} catch (Exception e) {
					e.printStackTrace();
				}
	
				System.out.println("Koncze parsowanie");
	
				ScoresTab.loadSeasons(0);
	
				// inicjalizacja parsera
				InputSource inputSource = new InputSource(new StringReader(ScoresTab.seasonsXml));
	
				try {
		            // First create a new XMLReader via the factory:
		            SAXParserFactory spf = SAXParserFactory.newInstance();
		            SAXParser sp;
		            sp = spf.newSAXParser();
		            XMLReader xr = sp.getXMLReader();
		            // Create the proper object and install it as the ContentHandler.
		            ContentHandler xmlHandler = new LeagueXmlHandler(splash);
		            xr.setContentHandler(xmlHandler);
		
		            // parsowanie rozgrywek
		            xr.parse(inputSource);
	
	        		
				} catch (Exception e) {
		            System.out.println("Błąd parsowania lig.");
		            e.printStackTrace();
				}
				
	            // parsowanie dodatkowych informacji
	            ScoresTab.loadSeasons(1);
	            
	            splash.leagueMode = 1;
	            SplashScreen.competitionIndex = 0; // wartosc poczatkowa
	
				// inicjalizacja parsera
				InputSource inputSource2 = new InputSource(new StringReader(ScoresTab.seasonsXml));
				
	
				try {
		            // First create a new XMLReader via the factory:
		            SAXParserFactory spf = SAXParserFactory.newInstance();
		            SAXParser sp;
		            sp = spf.newSAXParser();
		            XMLReader xr = sp.getXMLReader();
		            // Create the proper object and install it as the ContentHandler.
		            ContentHandler xmlHandler = new LeagueXmlHandler(splash);
		            xr.setContentHandler(xmlHandler);
		
		            // parsowanie rozgrywek
		            xr.parse(inputSource2);
	
	        		
				} catch (Exception e) {
		            System.out.println("Błąd parsowania lig.");
		            e.printStackTrace();
				}
	
	            splash.loading = false;
			}
			
		} catch (Exception e) { 
		} finally {
			Intent newApp = new Intent(splash, TabMenu.class);
			splash.startActivity(newApp);
			splash.finish();
			splash.loading = false;
		}
    }
}
