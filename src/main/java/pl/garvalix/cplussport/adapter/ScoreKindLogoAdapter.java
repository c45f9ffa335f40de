/*
 * Renders one row per Competition with its name and logo bitmap, using the same kind-item layout
 * as ScoreKindAdapter. When nothing is recycled, a new LinearLayout wrapper receives the inflated
 * layout; otherwise the offered view is cast back to LinearLayout. Both child views are looked up
 * on every call, since no holder is cached.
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

import pl.garvalix.cplussport.model.Competition;

public final class ScoreKindLogoAdapter extends ArrayAdapter {
	private int layoutId;
	Context context;
	List items;

	public ScoreKindLogoAdapter(final Context _context, final List _items) {
		super(_context, R.layout.scores_scorestab_kind_item, _items);
		this.context = _context;
		this.items = _items;
		this.layoutId = R.layout.scores_scorestab_kind_item;
	}

	@Override
	public final View getView(final int index, View view, final ViewGroup parent) {

		Competition competition = (Competition) items.get(index);
		String name = competition.name;
		Bitmap logo = competition.logo;

		LinearLayout linearLayout = null;
		if (view == null) {
			linearLayout = new LinearLayout(getContext());

			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(this.layoutId, linearLayout, true);
		} else {
			linearLayout = (LinearLayout) view;
		}

		TextView nameView = (TextView) linearLayout.findViewById(R.id.name);
		nameView.setText(name);

		ImageView logoView = (ImageView) linearLayout.findViewById(R.id.logo);
		// A null logo clears the image, so a recycled row never shows the previous competition's
		// logo.
		logoView.setImageBitmap(logo);

		return linearLayout;
	}
}
