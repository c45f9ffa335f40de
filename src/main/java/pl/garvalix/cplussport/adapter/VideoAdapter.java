/*
 * Renders one row per VideoItem with a description and a thumbnail bitmap, caching its views in a
 * VideoHolder tag. An item whose description is "-1" shows the two reload buttons. Each bind
 * attaches a VideoReloadListener to the first button, which removes the last video entry and
 * starts a new fetch.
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

import pl.garvalix.cplussport.model.VideoItem;

public final class VideoAdapter extends ArrayAdapter {
  private int layoutId;
  Context context;
  List items;
  
  public VideoAdapter(final Context _context, final List _items) {
    super(_context, R.layout.video_videotab_item, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.video_videotab_item;
  }

  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    VideoItem videoItem = (VideoItem) items.get(index);
    String description = videoItem.description;
    Bitmap bitmap = videoItem.thumbnail;
    
    VideoHolder holder;
    LinearLayout linearLayout = null;
    if (view == null) {
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	linearLayout = new LinearLayout(getContext());
	view = vi.inflate(this.layoutId, linearLayout, true);
	holder = new VideoHolder();
	holder.descView = (TextView)view.findViewById(R.id.desc);
	holder.imageView = (ImageView)view.findViewById(R.id.img);
	holder.reloadButton = (Button)view.findViewById(R.id.reloadData);
	holder.reloadButton2 = (Button)view.findViewById(R.id.reloadData2);

	view.setTag(holder);
    }
    else {
      holder = (VideoHolder) view.getTag();
    }

    // The description must not be null here. Both branches run so that reload buttons left visible
    // by a recycled placeholder row are hidden again.
    if (description.equals("-1")) {
      holder.reloadButton.setVisibility(View.VISIBLE);
      holder.reloadButton2.setVisibility(View.VISIBLE);
    }
    else {
      holder.reloadButton.setVisibility(View.GONE);
      holder.reloadButton2.setVisibility(View.GONE);
    }

    // The placeholder row also displays "-1" as its description text.
    holder.descView.setText(description);
    holder.imageView.setImageBitmap(bitmap);
    // The listener is set on every bind, even when the button is hidden, so it replaces the
    // listener from the view's previous row.
    holder.reloadButton.setOnClickListener(new VideoReloadListener(this));

    return view;
  }
}
