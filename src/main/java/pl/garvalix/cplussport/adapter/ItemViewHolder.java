/*
 * Keeps a row's time, image and name views, found once at inflation, so a recycled row is refilled
 * without lookups.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    TextView timeView;
    ImageView imageView;
    TextView nameView;
}
