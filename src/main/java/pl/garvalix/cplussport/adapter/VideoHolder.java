/*
 * Caches the description view, the thumbnail view and both reload buttons of a VideoAdapter row.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoHolder {
  TextView descView;
  ImageView imageView;
  Button reloadButton;
  Button reloadButton2;
}
