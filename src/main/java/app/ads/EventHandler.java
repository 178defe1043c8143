/*
 * Android Handler base whose dispatch posts an EventRunnable, so onEvent runs later on the
 * handler's thread instead of inside the caller.
 */
package app.ads;

import android.os.Handler;

public abstract class EventHandler extends Handler
{
	/** handle an incoming event */
	public abstract void onEvent(final Enum<?> code, final EventPayload data) ;
	
	final public void dispatch(final Enum<?> code, final EventPayload data)
	{
		post(new EventRunnable(this, code, data));
	}
}
