/*
 * Pairs the Application with the lifecycle callbacks registered on it through
 * ActivityCallbackRegistrar.
 */
package app.ads;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

final class CallbackHolder {

	final Application application;
	/**
	 * LifecycleCallbacks does not override equals, so each registration is a distinct entry.
	 */
	final Set<Application.ActivityLifecycleCallbacks> callbacks;

	CallbackHolder(Application application) {
		this.callbacks = new HashSet<Application.ActivityLifecycleCallbacks>();
		this.application = application;
	}
}
