/*
 * Runnable that finishes its Adv activity; it is posted after the ad page loads so the ad closes
 * by itself.
 */
package pl.garvalix.cplusport;

final class DelayedFinish implements Runnable {
	final Adv activity;

	DelayedFinish(Adv activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.finish();
	}
}
