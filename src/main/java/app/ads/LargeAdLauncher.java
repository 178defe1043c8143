package app.ads;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.LargeAdActivity;

/**
 * Shows the ads of an ad holder in a large ad activity.
 */
public final class LargeAdLauncher implements InterstitialSlot
{
    /** The ad banner holder. */
    private final AdHolder adHolder;
    private final Activity activity;

    /**
     * Creates a large ad launcher.
     */
    public LargeAdLauncher(AdHolder adHolder, Activity activity, AdSet adSet)
    {
        this.adHolder = adHolder;
        this.activity = activity;
    }

    @Override
    public boolean isLoaded()
    {
        // True once any banner is ready.
        boolean loadedAd = false;

        for (AdBanner ad : adHolder.ads)
        {
            if (ad.isReady())
            {
                loadedAd = true;

                break;
            }
        }

        // When no banner is ready, the failed banners are refreshed as a side effect, so a later
        // call can return true.
        if (!loadedAd)
        {
            adHolder.refresh();
        }

        return loadedAd;
    }

    @Override
    public boolean canLoad()
    {
        // True while at least one banner is still loading, as defined by AdHolder.isLoading.
        return adHolder.isLoading();
    }

    @Override
    public void show(boolean atGameStart, boolean showNow, String adVersionAppendix)
    {
        final String eventTag = "Lrg" + AdReloadTimer.buildTag(atGameStart, showNow, adVersionAppendix);
        final Intent intent = new Intent(activity, LargeAdActivity.class);
        // With NO_HISTORY, the ad activity is not kept on the back stack after the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("EvNm", eventTag);
        // Passes the minimum reload interval in milliseconds to the ad activity.
        intent.putExtra("dur", AdReloadTimer.minIntervalMs);
        activity.startActivity(intent);
    }

    @Override
    public void reload()
    {
        adHolder.refresh();
    }

    public String toString()
    {
        return "AdmobSquare";
    }
}
