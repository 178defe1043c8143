package app.ads;

import android.os.Handler;
import android.os.SystemClock;

import dk.lantevik.gameservices.basegameutils.BaseGameActivity;
import dk.lantevik.views.GameActivity;

/**
 * A deferred action that checks every second whether ads, online properties
 * and the game profile allow it to run, and runs it at the latest when the
 * maximum wait time has passed or there is no network connection.
 */
public final class DelayedAction extends DeferredTask
{
    /** The maximum wait time. */
    private final long deadline;
    /** Start time of the delayed action. */
    private final long startTime = SystemClock.uptimeMillis();
    /** The event handler. */
    private final Handler handler = new Handler();
    /** The activity the action is bound to. */
    private final GameActivity activity;
    /** The action to execute once waiting is over. */
    private final Runnable onTimeout;

    /**
     * Creates the new delayed action.
     */
    public DelayedAction(GameActivity activity, int minDelay, int maxWait, Runnable onTimeout)
    {
        super(activity);
        this.activity = activity;
        this.onTimeout = onTimeout;
        // The deadline is an absolute uptime: the MAXWAIT ad setting (with maxWait as the default
        // argument) plus the current uptime. For example, 5000 at uptime 100000 gives 105000.
        this.deadline = AdConfig.getAdInt(AdManager.currentAdSet(), "MAXWAIT", maxWait)+SystemClock.uptimeMillis();
    }

    /**
     * Executes the delayed action if nothing needs to be waited for or the max wait time has elapsed.
     */
    @Override
    public void execute()
    {
        final OnlineProperties props = OnlineProperties.instance;
        // Something is still worth waiting for when ads are enabled and any one of these holds:
        // the large ad is still loading, the banner is loading, or a scheduler can load. && binds
        // tighter than ||.
        final boolean adPending = AdManager.isEnabled() && (AdManager.instance.largeAd.isPresent()
        								&& AdManager.instance.largeAd.get().isLoading()
        								|| AdManager.instance.bannerAd.isLoading()
        								|| AdManager.instance.scheduler != null && AdManager.instance.scheduler.canLoad());
        final boolean noWait = !adPending;
        final boolean propertiesDone = props.isFetched();
        final boolean isConnected = AppUtils.isNetworkConnected(activity.getBaseContext());
        // Activities that are not a BaseGameActivity never wait for a profile. Otherwise the user
        // must be signed in and the profile loaded.
        final boolean profileLoaded = !(activity instanceof BaseGameActivity) || (((BaseGameActivity)activity).isSignedIn() && ProfileManager.getInstance().isLoaded());

        // Keep polling only while the deadline has not passed, the network is connected, and an
        // ad, the profile or the properties are still pending. Losing the connection ends the wait
        // at once. The handler posts back to the thread that created this object.
        if (SystemClock.uptimeMillis() < deadline && (!noWait||!profileLoaded||!propertiesDone) && isConnected)
        {
            // Still something to wait for - check again in a second.
            handler.postDelayed(this, 1000L);
        }
        else
        {
            // Done waiting: record the start time and run the action.
            final AdScheduler scheduler = AdManager.instance.scheduler;
            if (null != scheduler)
            {
                // The scheduler gets the time this action was created, not the time it finally
                // runs.
                scheduler.setStartTime(startTime);
            }
            onTimeout.run();
        }
    }
}
