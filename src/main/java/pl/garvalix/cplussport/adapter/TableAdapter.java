/*
 * Renders one standings row per Ranking: position, team, match counts, a goals pair and points,
 * over a background taken from the ranking's own colour. Views are cached in a TableHolder tag,
 * and every text, visibility and colour is rewritten on each call, so recycled rows carry nothing
 * over. A position of -1 hides every column except the team name. Any exception during binding is
 * printed, and the row is returned as it stands.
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

import pl.garvalix.cplussport.model.ArgbColor;
import pl.garvalix.cplussport.model.Ranking;

public final class TableAdapter extends ArrayAdapter {
  private int layoutId;
  int redComponent = 0;
  int greenComponent = 128;
  int blueComponent = 0;
  int alphaComponent = 0;
  Context context;
  List items;
    
  public TableAdapter(final Context _context, final List _items) {
    super(_context, R.layout.tables_tablestab_tableitem, _items);
    this.context = _context;
    this.items = _items;
    this.layoutId = R.layout.tables_tablestab_tableitem;
  }

  @Override
  public final View getView(final int index, View view, final ViewGroup parent) {
    TableHolder holder;
    if (view == null) {
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	LinearLayout linearLayout = new LinearLayout(getContext());
	view = vi.inflate(layoutId, linearLayout, true);
	holder = new TableHolder();
	holder.positionView = (TextView) view.findViewById(R.id.positionTv);
	holder.teamView = (TextView) view.findViewById(R.id.teamTv);
	holder.matchesView = (TextView) view.findViewById(R.id.matchesTv);
	holder.winsView = (TextView) view.findViewById(R.id.winTv);
	holder.drawsView = (TextView) view.findViewById(R.id.drawTv);
	holder.lossesView = (TextView) view.findViewById(R.id.loseTv);
	holder.goalsView = (TextView) view.findViewById(R.id.goalsTv);
	holder.pointsView = (TextView) view.findViewById(R.id.pointsTv);
	view.setTag(holder);
    } else {
        holder = (TableHolder) view.getTag();
    }
    try {
	LinearLayout mainItem = (LinearLayout) view.findViewById(R.id.mainItem);
	Ranking ranking = (Ranking) items.get(index);
	int position = ranking.position;
	String team = ranking.team;
	int matches = ranking.matches;
	int wins = ranking.wins;
	int draws = ranking.draws;
	int losses = ranking.losses;
	int goalsFor = ranking.goalsFor;
	int goalsAgainst = ranking.goalsAgainst;
	int points = ranking.points;
	ArgbColor argbColor = ranking.color;

	
	// Both branches are required, because a recycled view may have had its columns hidden by an
	// earlier -1 row.
	if (position == -1) {
	  holder.positionView.setVisibility(View.GONE);
	  holder.matchesView.setVisibility(View.GONE);
	  holder.winsView.setVisibility(View.GONE);
	  holder.drawsView.setVisibility(View.GONE);
	  holder.lossesView.setVisibility(View.GONE);
	  holder.goalsView.setVisibility(View.GONE);
	  holder.pointsView.setVisibility(View.GONE);
	}
	else {
	  holder.positionView.setVisibility(View.VISIBLE);
	  holder.matchesView.setVisibility(View.VISIBLE);
	  holder.winsView.setVisibility(View.VISIBLE);
	  holder.drawsView.setVisibility(View.VISIBLE);
	  holder.lossesView.setVisibility(View.VISIBLE);
	  holder.goalsView.setVisibility(View.VISIBLE);
	  holder.pointsView.setVisibility(View.VISIBLE);
	}

	// The text is set even when the view is hidden, so a -1 row's invisible position view holds
	// "-1".
	holder.positionView.setText(Integer.toString(position));
	holder.teamView.setText(team);
	holder.matchesView.setText(Integer.toString(matches));
	holder.winsView.setText(Integer.toString(wins));
	holder.drawsView.setText(Integer.toString(draws));
	holder.lossesView.setText(Integer.toString(losses));

	// For example, goalsFor 12 and goalsAgainst 7 give "12/7".
	String goals = goalsFor + "/" + goalsAgainst;
	holder.goalsView.setText(goals);
	holder.pointsView.setText(Integer.toString(points));

	// The ArgbColor components go straight to Color.argb, so an alpha of 0 leaves the row fully
	// transparent whatever the RGB values. A null color throws into the catch after all the texts
	// are already set.
	mainItem.setBackgroundColor(Color.argb(argbColor.getAlpha(), argbColor.getRed(), argbColor.getGreen(), argbColor.getBlue()));
	
    } catch (Exception e) {
	e.printStackTrace();
    }

    return view;
  }
}
