/*
 * Draws the scores list, whose items are section headers and matches, and lets each match row
 * switch between a compact form and an expanded form with event lists. A match's selected flag
 * picks the form; ShowDetailsListener and HideDetailsListener flip it on ScoresTab.liveScores and
 * call notifyDataSetChanged, which brings control back to getView. Compact rows are recycled
 * through a MatchHolder tag, while headers and expanded rows are inflated anew on each call.
 * Expanded rows give GoalsListAdapter instances to the static home and away adapters, and
 * ScoresTab.selectedKind picks their event lists and row layouts.
 */
package pl.garvalix.cplussport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyfraplus.canalsport.R;

import java.util.ArrayList;
import java.util.List;

import pl.garvalix.cplusport.SwipeDetector;
import pl.garvalix.cplussport.model.Match;
import pl.garvalix.cplussport.model.MatchEvent;
import pl.garvalix.cplussport.model.Selectable;
import pl.garvalix.cplussport.model.SelectableText;
import pl.garvalix.cplussport.wyniki.ScoresTab;

public final class MatchListAdapter extends ArrayAdapter {
    Context context;
    List items;
    /**
     * Points to this adapter; listeners reach notifyDataSetChanged through it.
     */
    MatchListAdapter self;
    /**
     * Events shown in the expanded row. With selectedKind 0 these become the match's own lists;
     * with 1 they are new lists filled from the match's events.
     */
    List homeEvents = new ArrayList();
    List awayEvents = new ArrayList();
    /**
     * Static, so it holds the position of the latest getView call across all instances.
     */
    public static int lastDrawnPosition = 0;
    private LayoutInflater inflater;
    private int layout;
    /**
     * Replaced on every draw of an expanded row; if more than one expanded row is drawn, each
     * static field holds the adapter of whichever row was drawn last.
     */
    public static GoalsListAdapter homeGoalsAdapter;
    public static GoalsListAdapter awayGoalsAdapter;

    /**
     * pitems must hold Selectable entries, and the listeners look matches up by the same position
     * in ScoresTab.liveScores.
     */
    public MatchListAdapter(Context context, List pitems) {

        super(context, R.layout.scores_scorestab_match_item, pitems);

        this.context = context;
        this.items = pitems;
        this.layout = R.layout.scores_scorestab_match_item;
        this.self = this;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Written before any branch, so header rows update it too.
        lastDrawnPosition = position;
        View v = convertView;

        // Every item is cast to Selectable; a null item skips all branches and convertView is
        // returned unchanged.
        final Selectable item = (Selectable) items.get(position);

        if (item != null) {
            // Items whose isSelected() is true are cast to SelectableText and drawn as headers;
            // the header view gets no tag, which the holder check further down depends on when it
            // comes back as convertView.
            if (item.isSelected()) {
                // inflate section headers
                SelectableText si = (SelectableText) item;

                v = inflater.inflate(R.layout.list_item_section, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

                final TextView textView = (TextView) v
                        .findViewById(R.id.textView1);

                textView.setText(si.getText());

            } else {

                // inflate match items
                final Match matchData = (Match) items.get(position);

                final String team1Name = matchData.team1Name;
                final String team2Name = matchData.team2Name;
                final String scoreHome = matchData.homeScore;
                final String scoreAway = matchData.awayScore;
                final Bitmap logoHome = matchData.homeLogo;
                final Bitmap logoAway = matchData.awayLogo;
                final Boolean finished = matchData.finished;
                final int team1Id = matchData.team1Id;
                final int team2Id = matchData.team2Id;
                final String constText = matchData.constText;
                final boolean details = matchData.selected;

                // The expanded form ignores convertView and builds a new view on each call, so its
                // views are looked up fresh and no DetailsHolder is set as a tag.
                if (details) {

                    final ViewGroup p = new LinearLayout(getContext());
                    // With attachToRoot true the returned view is the wrapper LinearLayout p, not
                    // the root of the details layout.
                    v = inflater.inflate(
                            R.layout.scores_scorestab_match_itemdetails, p,
                            true);

                    final DetailsHolder dHolder = new DetailsHolder();
                    // Header views are searched inside topLayout and the event lists inside
                    // detailsContainer, not the whole row.
                    dHolder.topLayout = (LinearLayout) v
                            .findViewById(R.id.topLayout);
                    dHolder.logo1 = (ImageView) dHolder.topLayout
                            .findViewById(R.id.logo1Iv);
                    dHolder.logo2 = (ImageView) dHolder.topLayout
                            .findViewById(R.id.logo2Iv);
                    dHolder.team1Name = (TextView) dHolder.topLayout
                            .findViewById(R.id.team1Tv);
                    dHolder.team2Name = (TextView) dHolder.topLayout
                            .findViewById(R.id.team2Tv);
                    dHolder.scoreButton = (Button) dHolder.topLayout
                            .findViewById(R.id.scoreBtn);
                    dHolder.mainLayout = (LinearLayout) v
                            .findViewById(R.id.mainLayout);
                    dHolder.detailsLayout = (RelativeLayout) v
                            .findViewById(R.id.detailsLayout);
                    dHolder.detailsContainer = (LinearLayout) dHolder.detailsLayout
                            .findViewById(R.id.detailsLa);
                    dHolder.constText = (TextView) dHolder.topLayout
                            .findViewById(R.id.constTv);
                    dHolder.goalsList1 = (ListView) dHolder.detailsContainer
                            .findViewById(R.id.goalsLV1);
                    dHolder.goalsList2 = (ListView) dHolder.detailsContainer
                            .findViewById(R.id.goalsLV2);
                    dHolder.downButton = (Button) dHolder.detailsLayout
                            .findViewById(R.id.downLayout);

                    dHolder.logo1.setImageBitmap(logoHome);
                    dHolder.logo2.setImageBitmap(logoAway);
                    dHolder.team1Name.setText(team1Name);
                    dHolder.team2Name.setText(team2Name);
                    dHolder.scoreButton.setText(scoreHome + " : " + scoreAway);

                    // Kind 0 gives both adapters the match's own homeEvents and awayEvents lists
                    // with the plain details row layout.
                    if(ScoresTab.selectedKind == 0) {
                        homeEvents = matchData.homeEvents;
                        awayEvents = matchData.awayEvents;

                        homeGoalsAdapter = new GoalsListAdapter(
                                ScoresTab.appContext,
                                R.layout.scores_scorestab_matchdetails_item,
                                homeEvents);

                        dHolder.goalsList1.setAdapter(homeGoalsAdapter);

                        awayGoalsAdapter = new GoalsListAdapter(
                                ScoresTab.appContext,
                                R.layout.scores_scorestab_matchdetails_item,
                                awayEvents);

                        dHolder.goalsList2.setAdapter(awayGoalsAdapter);
                        dHolder.constText.setText(constText);
                    } else if(ScoresTab.selectedKind == 1) {
                        // Kind 1 splits matchData.events: indexes 0 to 3 go to the home list and 4
                        // to 7 to the away list, and each side gets its own row layout.
                        homeEvents = new ArrayList();
                        awayEvents = new ArrayList();


                        // With 6 events, home gets 4 and away gets indexes 4 and 5, then get(6)
                        // throws and filling stops; with 2 events home gets 2 and away stays
                        // empty.
                        try {
                            for(int i = 0; i < 4; i++)
                                homeEvents.add((MatchEvent) matchData.events.get(i));
                            for(int i = 4; i < 8; i++)
                                awayEvents.add((MatchEvent) matchData.events.get(i));

                        } catch (Exception e) {
                            // fewer events than expected: keep the ones read so far
                        }

                        homeGoalsAdapter = new GoalsListAdapter(
                                ScoresTab.appContext,
                                R.layout.scores_scorestab_matchdetails_item3,
                                homeEvents);

                        dHolder.goalsList1.setAdapter(homeGoalsAdapter);

                        awayGoalsAdapter = new GoalsListAdapter(
                                ScoresTab.appContext,
                                R.layout.scores_scorestab_matchdetails_item2,
                                awayEvents);

                        dHolder.goalsList2.setAdapter(awayGoalsAdapter);
                        dHolder.constText.setText(constText);
                    }

                    // d is a float, so d / DENSITY_DEFAULT keeps fractional scales such as 1.5
                    // instead of truncating them.
                    float d = context.getResources().getDisplayMetrics().densityDpi;

                    // Only the home list sets the height: (events × 20 + 90) dp turned into pixels
                    // by densityDpi / 160. For example, 3 events at 320 dpi give (60 + 90) × 2 =
                    // 300 px, and 4 quarter events at 240 dpi give 170 × 1.5 = 255 px.
                    int height = (int)(((homeEvents.size() * 20 + 90) * (d/ DisplayMetrics.DENSITY_DEFAULT)));

                    // The row spans the full width.
                    LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    dHolder.mainLayout.setLayoutParams(p1);

                    // Each listener gets this adapter and the row position; the score button
                    // collapses the row again.
                    dHolder.scoreButton
                            .setOnClickListener(new HideDetailsListener(this, position));

                    dHolder.team1Name
                            .setOnClickListener(new Team1DetailsListener(this, position));
                    dHolder.logo1
                            .setOnClickListener(new Team1LogoListener(this, position));

                    dHolder.team2Name
                            .setOnClickListener(new Team2NameListener(this, position));
                    dHolder.logo2
                            .setOnClickListener(new Team2DetailsLogoListener(this, position));

                    // A new SwipeDetector on each draw is shared by the down button's touch and
                    // click listeners, so the click handler can ask whether that same gesture was
                    // a swipe.
                    SwipeDetector sd = new SwipeDetector();

                    dHolder.downButton.setOnTouchListener(sd);

                    dHolder.downButton
                            .setOnClickListener(new ShowEventDetailsListener(this, sd, position));

                 } else {

                    // Compact rows reuse convertView together with its MatchHolder tag.
                    MatchHolder holder;
                    if (convertView == null) {
                        final ViewGroup p = new LinearLayout(getContext());
                        v = inflater.inflate(layout, p, true);

                        holder = new MatchHolder();
                        holder.logo1 = (ImageView) v.findViewById(R.id.logo1Iv);
                        holder.logo2 = (ImageView) v.findViewById(R.id.logo2Iv);
                        holder.team1Text = (TextView) v.findViewById(R.id.team1Tv);
                        holder.team2Text = (TextView) v.findViewById(R.id.team2Tv);
                        holder.scoreButton = (Button) v.findViewById(R.id.scoreBtn);
                        holder.constText = (TextView) v.findViewById(R.id.constTv);
                        v.setTag(holder);
                    } else {
                        // A recycled header or expanded row carries no tag, so holder is null
                        // here.
                        holder = (MatchHolder) convertView.getTag();
                    }

                    // a recycled view without a holder is inflated anew
                    try {
                        // Reading holder.logo1 throws NullPointerException when holder is null,
                        // and the catch then builds a new compact view and holder the same way as
                        // above.
                        ImageView logo1 = holder.logo1;
                    } catch (Exception e) {
                        final ViewGroup p = new LinearLayout(getContext());
                        v = inflater.inflate(layout, p, true);

                        holder = new MatchHolder();
                        holder.logo1 = (ImageView) v.findViewById(R.id.logo1Iv);
                        holder.logo2 = (ImageView) v.findViewById(R.id.logo2Iv);
                        holder.team1Text = (TextView) v.findViewById(R.id.team1Tv);
                        holder.team2Text = (TextView) v.findViewById(R.id.team2Tv);
                        holder.scoreButton = (Button) v.findViewById(R.id.scoreBtn);
                        holder.constText = (TextView) v.findViewById(R.id.constTv);
                        v.setTag(holder);
                    }


                    // Every field is bound again on each call, because a recycled view still shows
                    // the match it held before.
                    holder.logo1.setImageBitmap(logoHome);
                    holder.logo2.setImageBitmap(logoAway);
                    holder.team1Text.setText(team1Name);
                    holder.team2Text.setText(team2Name);
                    holder.scoreButton.setText(scoreHome + " : " + scoreAway);
                    holder.constText.setText(constText);

                    //Sluchacze

                    holder.scoreButton
                            .setOnClickListener(new ShowDetailsListener(this, position));

                    // Listeners are created again on each bind, so each one captures this row's
                    // current position; the score button above expands the row.
                    holder.team1Text
                            .setOnClickListener(new Team1NameListener(this, position));
                    holder.logo1
                            .setOnClickListener(new Team1MatchLogoListener(this, position));

                    holder.team2Text
                            .setOnClickListener(new Team2DetailsListener(this, position));
                    holder.logo2
                            .setOnClickListener(new Team2LogoListener(this, position));

                }
            }
        }
        // Returns the header, the expanded wrapper, the reused or new compact view, or convertView
        // itself for a null item.
        return v;
    }

}
