/*
 * Holds the view references looked up in an expanded match row; MatchListAdapter fills a new one
 * on each draw of such a row and does not keep it as the view's tag.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DetailsHolder {
	LinearLayout topLayout;
	ImageView logo1;
	ImageView logo2;
	TextView team1Name;
	TextView team2Name;
	Button scoreButton;
	TextView constText;
	ListView goalsList1;
	ListView goalsList2;
	LinearLayout detailsContainer;
	RelativeLayout detailsLayout;
	LinearLayout mainLayout;
	Button downButton;	
}
