/*
 * Toggles which LiveItem is expanded. A click on an unselected row clears the flag on every item
 * in LiveTab.items and sets only this row's, so at most one row is expanded; a click on a selected
 * row just collapses it. The position indexes LiveTab.items, so it must line up with the adapter's
 * list.
 */
package pl.garvalix.cplussport.adapter;

import android.view.View;

import pl.garvalix.cplussport.live.LiveTab;
import pl.garvalix.cplussport.model.LiveItem;

final class LiveDetailsListener implements View.OnClickListener {
  private final String title;
  private final Boolean selected;
  private final int position;
  final LiveAdapter adapter;

  LiveDetailsListener(LiveAdapter liveAdapter, String title, Boolean selected,
      int position) {
    this.adapter = liveAdapter;
    this.title = title;
    this.selected = selected;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Placeholder rows titled "-1" never expand.
    if (title.equals("-1"))
      return;
    
    if (!this.selected) {
      for (int i = 0; i < LiveTab.items.size(); i++) {
        ((LiveItem) LiveTab.items.get(i)).selected = false;
      }
      ((LiveItem) LiveTab.items.get(this.position)).selected = true;
      adapter.selfAdapter.notifyDataSetChanged();
    }
    else {
      ((LiveItem) LiveTab.items.get(this.position)).selected = false;
      adapter.selfAdapter.notifyDataSetChanged();
    }
  }
}
