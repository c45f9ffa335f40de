/*
 * Binds LiveItem entries into expandable rows whose view references are cached in a LiveHolder
 * tag, and attaches two listeners on each bind. LiveDetailsListener toggles the selected flag on
 * items in LiveTab.items and calls notifyDataSetChanged through selfAdapter, which reruns getView
 * so the bottom section appears or collapses. LiveReloadListener drops the last list entry and
 * asks LiveTab to load again. Every text and visibility is rewritten on each call, which keeps
 * recycled rows consistent.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.List;

import pl.garvalix.cplussport.model.LiveItem;

/**
 * Lists LiveItem entries. Only a selected item shows its bottom section, and a row whose title is
 * "-1" offers reload.
 */
public final class LiveAdapter extends ArrayAdapter {
  
  private int layoutId;
  /**
   * This is overwritten with the index of each row rendered, so it holds the last index getView
   * was called for, not a selection.
   */
  int position;
  Context context;
  List items;
  /**
   * This is the same object as this adapter; the listeners reach notifyDataSetChanged through it.
   */
  LiveAdapter selfAdapter;

  public LiveAdapter(final Context _context, final List _items) {
    super(_context, R.layout.live_livetab_item, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.live_livetab_item;
    this.selfAdapter = this;
      
  }

  @Override
  public final View getView(final int index, final View convertView, final ViewGroup parent) {
    position = index;
    LiveItem liveItem = (LiveItem) items.get(index);
    String title = liveItem.title;
    String competitionName = liveItem.competitionName;
    String eventName = liveItem.eventName;
    String eventDate = liveItem.eventDate;
    String eventCan = liveItem.eventCan;
    Bitmap promoImage = liveItem.bitmap;
    Bitmap logo = liveItem.logo;
    // The value is unboxed in the if below, so a null selected throws a NullPointerException.
    Boolean selected = liveItem.selected;

    LiveHolder holder;
    View view = convertView;
    if (view == null) {
      LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      LinearLayout linearLayout = new LinearLayout(getContext());
      view = vi.inflate(this.layoutId, linearLayout, true);

      holder = new LiveHolder();
      holder.highLayout = (LinearLayout) view.findViewById(R.id.high);
      holder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottom);
      // The lookups chain through highLayout, infoLayout and dateLayout, so each id must sit
      // inside the container searched before it in the row layout.
      holder.logoView = (ImageView) holder.highLayout.findViewById(R.id.logo);
      holder.infoLayout = (LinearLayout) holder.highLayout.findViewById(R.id.linearLayout3);
      holder.nameView = (TextView) holder.infoLayout.findViewById(R.id.nameTV);
      holder.descView = (TextView) holder.infoLayout.findViewById(R.id.descTV);
      holder.dateLayout = (LinearLayout) holder.infoLayout.findViewById(R.id.linearLayout4);
      holder.dateView = (TextView) holder.dateLayout.findViewById(R.id.dateTv);
      holder.canView = (TextView) holder.dateLayout.findViewById(R.id.canTv);
      holder.photoView = (ImageView) holder.bottomLayout.findViewById(R.id.fotoIv);
      holder.bottomDescView = (TextView) holder.bottomLayout.findViewById(R.id.descTv);
      holder.detailsButton = (Button) view.findViewById(R.id.detailsBtn);
      holder.reloadButton = (Button) view.findViewById(R.id.reloadData);
      holder.reloadButton2 = (Button) view.findViewById(R.id.reloadData2);
      view.setTag(holder);
    }
    else {
      holder = (LiveHolder) view.getTag();
    }
    holder.logoView.setImageBitmap(logo);
    holder.nameView.setText(title);
    holder.dateView.setText(eventDate);
    holder.canView.setText(eventCan);
    holder.photoView.setImageBitmap(promoImage);
    holder.descView.setText(competitionName);
    holder.bottomDescView.setText(eventName);
    
    if (selected) {
      holder.bottomLayout.setVisibility(View.VISIBLE);
    }
    else {
      holder.bottomLayout.setVisibility(View.GONE);
    }
    // title must not be null. "-1" marks the placeholder row.
    if (title.equals("-1")) {
      holder.reloadButton.setVisibility(View.VISIBLE);
      holder.reloadButton2.setVisibility(View.VISIBLE);
    }
    else {
      holder.reloadButton.setVisibility(View.GONE);
      holder.reloadButton2.setVisibility(View.GONE);
    }
    // New listeners are created on every bind and capture this row's index and its selected value
    // as of this render. A click therefore acts on the state shown, and the next
    // notifyDataSetChanged binds fresh listeners.
    holder.detailsButton.setOnClickListener(new LiveDetailsListener(this, title, selected, index));
    holder.reloadButton.setOnClickListener(new LiveReloadListener(this));
    return view;
  }
}
