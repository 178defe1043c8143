/*
 * Holds the settings for a resource load: a group id, a cache key, a callback, a logger, stages, a
 * cache, a logging flag and a Handler.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

public final class Loader {

	final Context context;
	
	String groupId;
	String cacheKey;
	
	@SuppressWarnings("rawtypes")
	Callback<LoadJob> callback;
	LogSink logger;
	Stage[] stages;
	ResourceCache cache;
	boolean loggingEnabled;
	Handler handler;
	
	public Loader(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null.");
		}
		
		// Keeps the application context rather than the given one, so no Activity reference is
		// retained.
		this.context = context.getApplicationContext();
	}
}
