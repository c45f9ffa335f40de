/*
 * Renders one row per Emblem with its name and image, inflating the kind-item layout into a fresh
 * LinearLayout only when no view is offered for reuse. It keeps no holder, so every call looks up
 * both child views again.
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

import pl.garvalix.cplussport.model.Emblem;

public final class ScoreKindAdapter extends ArrayAdapter {
  private int layoutId;
  Context context;
  List items;

  public ScoreKindAdapter(final Context _context, final List _items) {
    super(_context, R.layout.scores_scorestab_kind_item, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.scores_scorestab_kind_item;
  }

  
  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    Emblem emblem = (Emblem) items.get(index);
    String name = emblem.getName();
    Bitmap image = emblem.getImage();

    LinearLayout linearLayout;

    // The cast relies on every recycled view being a LinearLayout returned by this method; the
    // wrapper, not the inflated child, is what gets returned.
    linearLayout = (LinearLayout) view;
    if (view == null) {
	linearLayout = new LinearLayout(getContext());
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// The return value of inflate is ignored because, with attachToRoot true, the layout is
	// already added to linearLayout.
	vi.inflate(this.layoutId, linearLayout, true);
    }
   
    ((TextView)linearLayout.findViewById(R.id.name)).setText(name);
    ImageView logoView = (ImageView) linearLayout.findViewById(R.id.logo);
    logoView.setImageBitmap(image);

    return linearLayout;
  }
}
