/*
 * Renders one row per LineupEntry with two names, a time and a logo bitmap, reusing recycled views
 * through an EventSubHolder kept in the view tag. Unlike the basketball adapter, it reads the
 * entry before touching the view and catches nothing, so any failure while reading or binding
 * propagates to the list.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import pl.garvalix.cplussport.model.LineupEntry;

public final class EventSubAdapter extends ArrayAdapter {
  private int layoutId;
  Context context;
  List items;
  
  public EventSubAdapter(final Context _context, final List _items) {
    super(_context, R.layout.scores_eventdet_subsitem, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.scores_eventdet_subsitem;
  }

  
  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    // The entry is read before inflation; an index outside the list or an element that is not a
    // LineupEntry throws from here.
    LineupEntry lineupEntry = (LineupEntry) items.get(index);
    String name1 = lineupEntry.name1;
    String name2 = lineupEntry.name2;
    String time = lineupEntry.time;

    EventSubHolder holder;
    if (view == null) {
    	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout linearLayout = new LinearLayout(getContext());
    	view = vi.inflate(this.layoutId, linearLayout, true);
    	holder = new EventSubHolder();
    	holder.name1View = (TextView)view.findViewById(R.id.name1Tv);
    	holder.name2View = (TextView)view.findViewById(R.id.name2Tv);
    	holder.timeView = (TextView)view.findViewById(R.id.timeTv);
    	holder.logoView = (ImageView)view.findViewById(R.id.logoIv);
    	view.setTag(holder);
    } else {
    	holder = (EventSubHolder) view.getTag();
    }
    holder.name1View.setText(name1);
    holder.name2View.setText(name2);
    holder.timeView.setText(time);
    // A null bitmap from getLogo clears the image, so a recycled row never keeps the previous
    // entry's logo.
    holder.logoView.setImageBitmap(lineupEntry.getLogo());
    
    return view;
  }
}
