/*
 * Caches the nested containers, the text and image views and the three buttons of a LiveAdapter
 * row, so rebinding a recycled view avoids the chained findViewById calls.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LiveHolder {
  LinearLayout highLayout;
  LinearLayout bottomLayout;
  ImageView logoView;
  LinearLayout infoLayout;
  TextView nameView;
  TextView descView;
  LinearLayout dateLayout;
  TextView dateView;
  TextView canView;
  ImageView photoView;
  TextView bottomDescView;
  Button detailsButton;
  Button reloadButton;
  Button reloadButton2;
}
