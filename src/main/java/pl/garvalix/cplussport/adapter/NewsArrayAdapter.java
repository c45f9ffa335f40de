/*
 * Builds the rows of a news list from LabeledText items, always with the news_newstab_item layout.
 * getView inflates only when no recycled row is given, keeps the content and time views in a
 * NewsViewHolder tag, and sets both texts from the item at that position. An error while filling
 * is printed and the row is still returned.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import pl.garvalix.cplussport.model.LabeledText;

/**
 * Adapter wyświetlający listę wiadomości
 *
 */
public final class NewsArrayAdapter extends ArrayAdapter<LabeledText> {

    Context context;
    List<LabeledText> items;
    private int layoutRes;

    public NewsArrayAdapter(Context context, List<LabeledText> items) {
        super(context, R.layout.news_newstab_item, items);
        this.context = context;
        this.items = items;
        this.layoutRes = R.layout.news_newstab_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        NewsViewHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is true, so row is the new LinearLayout wrapping the inflated layout.
            row = inflater.inflate(layoutRes, new LinearLayout(getContext()), true);
            holder = new NewsViewHolder();
            holder.contentView = (TextView) row.findViewById(R.id.contentTv);
            holder.timeView = (TextView) row.findViewById(R.id.timeTv);
            row.setTag(holder);

        } else {
            // Reuses the holder stored on the recycled row instead of searching its views again.
            holder = (NewsViewHolder) row.getTag();
        }

        // Uzupełnij element
        try {

            // A position outside items throws here and is caught below, so the row is returned
            // unfilled or with stale text.
            LabeledText item = items.get(position);
            String content = item.content;
            String time = item.time;
            holder.contentView.setText(content);
            holder.timeView.setText(time);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

}
