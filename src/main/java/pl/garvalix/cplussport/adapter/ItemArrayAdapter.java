/*
 * Builds the rows of an event list. getView inflates a row only when no recycled view is passed
 * in, caches the row's time, name and image views in an ItemViewHolder kept as the row's tag, then
 * fills them from the MatchEvent2 at that position. Any failure while filling is printed, and the
 * row is returned as it stands.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import pl.garvalix.cplussport.model.MatchEvent2;

/**
 * Adapter wyświetlający listę wydarzeń
 *
 */
public final class ItemArrayAdapter extends ArrayAdapter<Object> {

    Context context;
    List items;
    private int layoutRes;

    public ItemArrayAdapter(Context context, int layoutRes, List items) {
        super(context, layoutRes, items);
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ItemViewHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With attachToRoot true, inflate returns the new LinearLayout wrapping the layout, so
            // row is that wrapper and the ids are looked up inside it.
            row = inflater.inflate(layoutRes, new LinearLayout(getContext()),
                    true);
            holder = new ItemViewHolder();
            holder.timeView = (TextView) row.findViewById(R.id.timeTv);
            holder.nameView = (TextView) row.findViewById(R.id.nameTv);
            holder.imageView = (ImageView) row.findViewById(R.id.imageView1);

            row.setTag(holder);
        } else {
            // A recycled row carries the holder set at inflation, so the findViewById lookups are
            // skipped.
            holder = (ItemViewHolder) row.getTag();
        }

        // Uzupełnij element
        try {
            // items is a raw List, so a non-MatchEvent2 element throws ClassCastException here;
            // the catch absorbs it and a recycled row keeps its old content.
            MatchEvent2 matchEvent = (MatchEvent2) items.get(position);
            String min = Integer.toString(matchEvent.minute);
            String name = matchEvent.name;
            Bitmap img = matchEvent.icon;
            holder.imageView.setImageBitmap(img);

            // A minute of 0 shows an empty time, while minute 45, for example, shows 45'.
            if (min.equals("0")) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText(min + "'");
            }
            holder.nameView.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

}
