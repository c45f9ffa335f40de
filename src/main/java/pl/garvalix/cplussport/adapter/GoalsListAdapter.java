/*
 * Binds MatchEvent items to the rows of the two event lists inside an expanded match row. Rows are
 * recycled through a GoalHolder kept as the view tag. The static ScoresTab.selectedKind decides
 * how each event is shown: kind 0 as minute and player, kind 1 as a quarter label and event type.
 * Any other kind leaves a recycled row's earlier text in place.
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

import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.wyniki.ScoresTab;

public final class GoalsListAdapter extends ArrayAdapter {
	Context context;
	List items;
	private int layout;

	/**
	 * The id is passed to ArrayAdapter as its resource and inflated here for every new row.
	 */
	public GoalsListAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);

		this.context = context;
		this.items = objects;
		this.layout = textViewResourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		GoalHolder holder;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// With attachToRoot true, inflate returns the wrapper LinearLayout, so v and its tag
			// belong to the wrapper and findViewById searches inside it.
			ViewGroup p = new LinearLayout(getContext());
			v = inflater.inflate(layout, p, true);

			holder = new GoalHolder();

			holder.timeText = (TextView) v.findViewById(R.id.timeTv);
			holder.nameText = (TextView) v.findViewById(R.id.nameTv);
			holder.logo = (ImageView) v.findViewById(R.id.imageView1);

			v.setTag(holder);
		} else {
			holder = (GoalHolder) convertView.getTag();
		}

		try {
			// A non-MatchEvent item or a failure while binding is caught below and only printed,
			// so the row keeps what it showed when inflated or recycled.
			final MatchEvent matchEvent = (MatchEvent) items.get(position);
			if (ScoresTab.selectedKind == 0) {

                final String matchTime = Integer.toString(matchEvent.minute);

                final String matchPlayer = matchEvent.playerName;
                final Bitmap logoHome = matchEvent.icon;

                holder.logo.setImageBitmap(logoHome);

                // Minute 0 shows an empty time, while minute 17 shows 17'.
                if (matchTime.equals("0"))
                    holder.timeText.setText("");
                else
                    holder.timeText.setText(matchTime + "'");
                holder.nameText.setText(matchPlayer);
            }
            else if(ScoresTab.selectedKind == 1) {

                // With id 2 the label reads Kwarta 2; the event type is padded with two spaces on
                // each side.
                final String matchTime = "Kwarta " + matchEvent.id;

                final String matchDetail = matchEvent.type;
                final Bitmap logoHome = matchEvent.icon;

                holder.logo.setImageBitmap(logoHome);

                holder.timeText.setText(matchTime);
                holder.nameText.setText("  " + matchDetail + "  ");
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

}
