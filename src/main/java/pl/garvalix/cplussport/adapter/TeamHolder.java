/*
 * Caches the name and position TextViews of a TeamAdapter row.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.TextView;

final class TeamHolder {
  TextView nameView;
  TextView positionView;
}
