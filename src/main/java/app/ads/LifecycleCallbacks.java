package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Adapts the platform's activity lifecycle callbacks to an ActivityObserver. Only the created,
 * started and resumed events are forwarded. The paused, stopped, save-state and destroyed events
 * are accepted and ignored, so an observer sees no notice of an activity going away. The held
 * CallbackHolder is stored but not read in this class.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	final ActivityObserver observer;
	@SuppressWarnings("unused")
	final CallbackHolder holder;

	LifecycleCallbacks(CallbackHolder holder, ActivityObserver observer) {
		this.holder = holder;
		this.observer = observer;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// The savedInstanceState bundle is dropped; the observer gets only the activity.
		observer.onCreated(activity);
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		observer.onStarted(activity);
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		observer.onResumed(activity);
	}

	@Override
	public final void onActivityPaused(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}
}
