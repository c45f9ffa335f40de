/*
 * Handles a reload click by removing the last entry of VideoTab.videos, regardless of which row
 * was clicked, and then calling VideoTab.startFetch.
 */
package pl.garvalix.cplussport.adapter;

import android.view.View;

import pl.garvalix.cplussport.wideo.VideoTab;

final class VideoReloadListener implements View.OnClickListener {
  final VideoAdapter adapter;

  VideoReloadListener(VideoAdapter videoAdapter) {
    this.adapter = videoAdapter;
  }

  @Override
  public final void onClick(View view) {
    VideoTab.videos.remove(VideoTab.videos.size() - 1);
    VideoTab.startFetch();
  }
}
