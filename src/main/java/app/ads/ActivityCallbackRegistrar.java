/*
 * Registers ActivityObserver instances as app-wide activity lifecycle callbacks. Each observer is
 * wrapped in a LifecycleCallbacks, registered on the Application, and recorded in the
 * CallbackHolder's set.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class ActivityCallbackRegistrar {
	
	private final Application application;
	private CallbackHolder holder;
	
	public ActivityCallbackRegistrar(Context context) {
		// Throws ClassCastException if the application context is not an Application.
		this.application = (Application)context.getApplicationContext();
		
		// The holder exists only on API 14 and up, where registerActivityLifecycleCallbacks is
		// available. Below that, registerObserver always returns false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			holder = new CallbackHolder(this.application);
		}
	}
	
	public final boolean registerObserver(ActivityObserver observer) {
		if (holder != null && holder.application != null) {
			LifecycleCallbacks callbacks = new LifecycleCallbacks(holder, observer);
			holder.application.registerActivityLifecycleCallbacks(callbacks);
			holder.callbacks.add(callbacks);
			return true;
		}
		
		return false;
	}
}
