package app.ads;

import android.app.Activity;

/**
 * Sends created, started and resumed events to the same owner.onActivity method, so one activity
 * can reach it up to three times.
 */
final class ActivityObserverAdapter extends ActivityObserver {
	final LoadJob owner;
	
	ActivityObserverAdapter(LoadJob owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCreated(Activity activity) {
		owner.onActivity(activity);
	}

	@Override
	public final void onStarted(Activity activity) {
		owner.onActivity(activity);
	}

	@Override
	public final void onResumed(Activity activity) {
		owner.onActivity(activity);
	}
}
