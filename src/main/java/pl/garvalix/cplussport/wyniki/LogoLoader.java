/*
 * Runnable that walks ScoresTab.liveScores from the tab's shared imageCounter and downloads each
 * entry's missing home and away logos, sending sportId with each request. It runs while
 * tab.imagesLoading is true and clears that flag itself once the counter reaches the list size.
 */
package pl.garvalix.cplussport.wyniki;

import android.graphics.BitmapFactory;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.Selectable;

final class LogoLoader implements Runnable	{
	final ScoresTab tab;
	private final int sportId;
	
	LogoLoader(ScoresTab scoresTab, int _sportId) {
		tab = scoresTab;
		sportId = _sportId;
	}

	public final void run() {
		try {
			while(tab.imagesLoading) {
				if(tab.imageCounter < ScoresTab.liveScores.size()) {
					try {
						// Entries whose isSelected() is true are skipped; a non-Match entry throws
						// ClassCastException, which is caught and printed.
						if(!((Selectable)ScoresTab.liveScores.get(tab.imageCounter)).isSelected()) {
							Match match = (Match)ScoresTab.liveScores.get(tab.imageCounter);
							// Only a null logo triggers a download, so a second pass fetches
							// nothing already present.
							if(match.homeLogo == null) {
								String source = "http://www.sportfeed.example/mobile_sport/?action=get_logo&id=" + match.team1Id +
									"&sport_id=" + sportId;
								BitmapFactory.Options options=new BitmapFactory.Options();
								options.inSampleSize = 1;
								match.homeLogo = HttpHelper.downloadBitmap(source, options);
								// Each stored logo triggers an empty message to imageHandler so
								// the UI can redraw.
								ScoresTab.imageHandler.sendEmptyMessage(0);
							}
						}
					}
					catch(Exception ex) {
						ex.printStackTrace();
					}
					// Away logo has its own try block, so a failed home download does not stop
					// this attempt.
					try {
						if(!((Selectable)ScoresTab.liveScores.get(tab.imageCounter)).isSelected()) {
							Match match = (Match)ScoresTab.liveScores.get(tab.imageCounter);
							if(match.awayLogo == null) {
								String source = "http://www.sportfeed.example/mobile_sport/?action=get_logo&id=" + match.team2Id +
									"&sport_id=" + sportId;
								BitmapFactory.Options options=new BitmapFactory.Options();
								options.inSampleSize = 1;
								match.awayLogo = HttpHelper.downloadBitmap(source, options);
								ScoresTab.imageHandler.sendEmptyMessage(0);
							}
						}
					}
					catch(Exception ex) {
						ex.printStackTrace();
					}
					// Counter advances even when both downloads failed, so a failing entry is not
					// retried in this pass.
					tab.imageCounter++;
				}
				else		
					tab.imagesLoading = false;
			}				
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	
}
