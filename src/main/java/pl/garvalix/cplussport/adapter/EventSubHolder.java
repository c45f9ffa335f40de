/*
 * Caches the three text views and the logo view of an EventSubAdapter row for reuse.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EventSubHolder {
  TextView timeView;
  TextView name1View;
  TextView name2View;
  ImageView logoView;
}
