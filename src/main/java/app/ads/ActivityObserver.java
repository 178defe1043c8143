/*
 * Base observer with empty created, started and resumed hooks to override.
 */
package app.ads;

import android.app.Activity;

public abstract class ActivityObserver {
	public void onCreated(Activity activity) {}
	public void onStarted(Activity activity) {}
	public void onResumed(Activity activity) {}
}
