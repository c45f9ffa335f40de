/*
 * On any message, sizes the four squad lists of a TeamDetails screen to their player counts, gives
 * each list its own TeamAdapter and then calls TeamDetails.updateView. The message contents are
 * not read, so every message triggers the same refresh.
 */
package pl.garvalix.cplussport.wyniki;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import pl.garvalix.cplussport.adapter.TeamAdapter;

final class TeamDetailsHandler extends Handler {
	final TeamDetails details;

	TeamDetailsHandler(TeamDetails details) {
		this.details = details;
	}

	public final void handleMessage(Message message) {
		// Each list is 20 dp per player converted by dpToPx, plus 18 added after conversion, with
		// its current width kept; e.g. 3 goalkeepers give dpToPx(60) + 18.
		int n = (int)TeamDetails.dpToPx(this.details.goalkeepers.size() * 20, this.details.context);
		this.details.goalkeepersList.setLayoutParams(new LinearLayout.LayoutParams(this.details.goalkeepersList.getWidth(), 18 + n));
		n = (int)TeamDetails.dpToPx(this.details.defenders.size() * 20, this.details.context);
		this.details.defendersList.setLayoutParams(new LinearLayout.LayoutParams(this.details.defendersList.getWidth(), 18 + n));
		n = (int)TeamDetails.dpToPx(this.details.midfielders.size() * 20, this.details.context);
		this.details.midfieldersList.setLayoutParams(new LinearLayout.LayoutParams(this.details.midfieldersList.getWidth(), 18 + n));
		n = (int)TeamDetails.dpToPx(this.details.forwards.size() * 20, this.details.context);
		this.details.forwardsList.setLayoutParams(new LinearLayout.LayoutParams(this.details.forwardsList.getWidth(), 18 + n));
		// details.adapter is overwritten four times and ends holding the forwards adapter.
		this.details.adapter = new TeamAdapter(this.details.activity, this.details.goalkeepers);
		this.details.goalkeepersList.setAdapter(this.details.adapter);
		this.details.adapter = new TeamAdapter(this.details.activity, this.details.defenders);
		this.details.defendersList.setAdapter(this.details.adapter);
		this.details.adapter = new TeamAdapter(this.details.activity, this.details.midfielders);
		this.details.midfieldersList.setAdapter(this.details.adapter);
		this.details.adapter = new TeamAdapter(this.details.activity, this.details.forwards);
		this.details.forwardsList.setAdapter(this.details.adapter);
		TeamDetails.updateView(this.details);
	}
}
