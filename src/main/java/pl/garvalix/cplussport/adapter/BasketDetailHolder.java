/*
 * Caches the seven TextViews of a basketball statistics row, so rebinding a recycled view skips
 * the findViewById lookups.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.TextView;

final class BasketDetailHolder {
  TextView personView;
  TextView pointsView;
  TextView reboundsView;
  TextView assistsView;
  TextView stealsView;
  TextView blocksView;
  TextView minutesView;
}
