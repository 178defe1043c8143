/*
 * A Runnable tied to a GameActivity that does nothing once the activity is finishing or the task
 * is cancelled.
 */
package app.ads;

import dk.lantevik.views.GameActivity;

public abstract class DeferredTask implements Runnable {
	private final GameActivity activity;
	private boolean cancelled;

	public DeferredTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If the activity is paused, the task is added to the activity's pending list. Otherwise
		// execute runs right away on the calling thread.
		if (activity.isFinishing() || cancelled) {
			return;
		}

		// Queue the task for later while the activity is paused
		if (activity.isPaused()) {
			GameActivity.getPendingTasks(activity).add(this);
		} else {
			execute();
		}
	}

	public abstract void execute();

}
