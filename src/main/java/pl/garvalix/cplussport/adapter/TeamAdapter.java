/*
 * Lists Player entries by name, caching the name and position views in a TeamHolder attached as
 * the view tag. Only the name comes from the model; the position view is blanked on every bind.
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

import pl.garvalix.cplussport.model.Player;

public final class TeamAdapter extends ArrayAdapter {
  private int layoutId;
  Context context;
  List items;
  
  public TeamAdapter(final Context _context, final List _items) {
    super(_context, R.layout.scores_team_item, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.scores_team_item;
  }
  
  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    Player player = (Player) items.get(index);
    String name = player.name;

    TeamHolder holder;
    // This is assigned only when inflating; the view returned is the wrapper that inflate hands
    // back.
    LinearLayout linearLayout = null;
    if (view == null) {
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	linearLayout = new LinearLayout(getContext());
	view = vi.inflate(this.layoutId, linearLayout, true);
	holder = new TeamHolder();
	holder.nameView = (TextView)view.findViewById(R.id.name);
	holder.positionView = (TextView)view.findViewById(R.id.position);
	view.setTag(holder);
    } else {
	holder = (TeamHolder) view.getTag();
    }
    holder.nameView.setText(name);
    // Setting an empty string on every call clears any text a recycled row might still hold in
    // this view.
    holder.positionView.setText("");
    
    return view;
  }
}
