/*
 * Handles a reload click by removing the last entry of LiveTab.items, whichever row was clicked,
 * and then calling LiveTab.startLoading.
 */
package pl.garvalix.cplussport.adapter;

import android.view.View;

import pl.garvalix.cplussport.live.LiveTab;

final class LiveReloadListener implements View.OnClickListener {
  final LiveAdapter adapter;

  LiveReloadListener(LiveAdapter liveAdapter) {
    this.adapter = liveAdapter;
  }

  @Override
  public final void onClick(View view) {
    LiveTab.items.remove(LiveTab.items.size() - 1);
    LiveTab.startLoading();
  }
}
