/*
 * Caches the eight TextViews of a table row, so recycled views skip the findViewById lookups.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.TextView;

final class TableHolder {
  TextView positionView;
  TextView teamView;
  TextView matchesView;
  TextView winsView;
  TextView drawsView;
  TextView lossesView;
  TextView goalsView;
  TextView pointsView;
}
