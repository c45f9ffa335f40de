/*
 * Caches the three views of one event row and is kept as that row's view tag.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoalHolder {
	TextView timeText;
	TextView nameText;
	ImageView logo;
}
