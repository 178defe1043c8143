/*
 * Sends analytics events through the game activity's tracker, but only on SDK levels above Froyo.
 * Any exception from building or sending the event goes to the crash handler instead of
 * propagating. The four-argument overload uses the static activity field, so that field must be
 * set before it is called.
 */
package app.ads;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import dk.lantevik.views.GameActivity;

/**
 * Wrapper class for google analytics. Checks to make sure sdk is compatible.
 */
public final class AnalyticsTracker
{
	public static GameActivity activity;

	public static void trackEvent(String category, String action, String label,long value, GameActivity activity)
	{
		if(isTrackingEnabled())
		{
			try
			{
				activity.getTracker().send(new EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(value)
				.build());	
			} catch (Exception e)
			{
				CrashHandler.reportCaughtException(e);
			}
		} 
	}

	public static boolean isTrackingEnabled()
	{
		// The comparison is strict, so a device that reports exactly Froyo gets no tracking.
		return BuildInfo.sdkVersion > android.os.Build.VERSION_CODES.FROYO;
	}
  
	public static void trackEvent(String category, String action, String label, long value)
	{
		trackEvent(category, action, label, value, activity);
	}
}
