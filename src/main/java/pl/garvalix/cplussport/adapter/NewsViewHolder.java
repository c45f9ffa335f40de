/*
 * Keeps a news row's time and content views, found once at inflation, for reuse when the row is
 * recycled.
 */
package pl.garvalix.cplussport.adapter;

import android.widget.TextView;

final class NewsViewHolder {
    TextView timeView;
    TextView contentView;
}
