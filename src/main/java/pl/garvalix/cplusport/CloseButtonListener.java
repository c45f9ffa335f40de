/*
 * Click listener for the ad's close button; any click finishes the Adv activity it was built with.
 */
package pl.garvalix.cplusport;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
	final Adv activity;

	CloseButtonListener(Adv activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.finish();
	}
}
