/*
 * Caches the views of a compact match row; it is stored as the row's tag so recycled rows skip the
 * lookups.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MatchHolder {
	ImageView logo1;
	ImageView logo2;
	TextView team1Text;
	TextView team2Text;
	Button scoreButton;
	TextView constText;
}
