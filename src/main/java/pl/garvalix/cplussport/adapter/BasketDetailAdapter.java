/*
 * Renders one row per Player2 in a basketball box score, showing the player's name and six integer
 * statistics read from BasketballStatistics. getView inflates the row layout once per recycled
 * view and caches its TextViews in a BasketDetailHolder stored as the view tag. On every call it
 * rebinds the texts and the alternating row background. Binding errors are caught and printed, so
 * a bad entry yields a row with leftover or partial content rather than an exception.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import pl.garvalix.cplussport.model.BasketballStatistics;
import pl.garvalix.cplussport.model.Player2;

public final class BasketDetailAdapter extends ArrayAdapter {
  private int layoutId;
  Context context;
  List items;
  
  public BasketDetailAdapter(final Context _context, final List _items) {
    super(_context, R.layout.scores_eventdetbasket_item, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.scores_eventdetbasket_item;
  }

  
  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    BasketDetailHolder holder;
    // With attachToRoot true, inflate returns the new LinearLayout wrapper, so view and its tag
    // belong to that wrapper and the findViewById calls below search inside it.
    if (view == null) {
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	LinearLayout linearLayout = new LinearLayout(getContext());
	view = vi.inflate(layoutId,
		       linearLayout,
		       true);

	holder = new BasketDetailHolder();
	holder.personView = (TextView) view.findViewById(R.id.personTv);
	holder.pointsView = (TextView) view.findViewById(R.id.pointsTv);
	holder.reboundsView = (TextView) view.findViewById(R.id.reboundsTv);
	holder.assistsView = (TextView) view.findViewById(R.id.assistsTv);
	holder.stealsView = (TextView) view.findViewById(R.id.stealsTv);
	holder.blocksView = (TextView) view.findViewById(R.id.blocksTv);
	holder.minutesView = (TextView) view.findViewById(R.id.minutesTv);
	view.setTag(holder);
    } else {
	holder = (BasketDetailHolder) view.getTag();
    }
    
    // A null player or statistics object, or an element that is not a Player2, throws inside this
    // block; the catch leaves whatever text the row's views already held.
    try {
	LinearLayout mainItem = (LinearLayout) view.findViewById(R.id.mainItem);
	Player2 player2 = (Player2) items.get(index);
	String person = player2.getPerson();
	BasketballStatistics statistics = player2.getStatistics();
	int points = statistics.getPoints();
	int assists = statistics.getAssists();
	int steals = statistics.getSteals();
	int blocks = statistics.getBlocks();
	int minutes = statistics.getMinutes();
	int rebounds = statistics.getRebounds();

	holder.personView.setText(person);
	holder.pointsView.setText(Integer.toString(points));
	holder.reboundsView.setText(Integer.toString(rebounds));
	holder.assistsView.setText(Integer.toString(assists));
	holder.stealsView.setText(Integer.toString(steals));
	holder.blocksView.setText(Integer.toString(blocks));
	holder.minutesView.setText(Integer.toString(minutes));
	
	// Even rows (0, 2, 4 and so on) get an opaque dark grey background, odd rows none.
	if (index % 2 == 0) {
	  mainItem.setBackgroundColor(Color.argb(255, 25, 25, 25));
	} else {
	  // This reset is needed because a recycled view may still carry the dark background of an
	  // even row.
	  mainItem.setBackgroundColor(Color.TRANSPARENT);
	}
    }
    catch (Exception e) {
	e.printStackTrace();
    }
    return view;
  }
}
