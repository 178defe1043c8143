package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.common.base.Optional;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;
import dk.lantevik.views.GameEventActivity;

import java.util.List;

/**
 * Holder for the ad banners shown inside a parent view.
 */
public final class AdHolder
{
    /** The pending banner, if any. Cleared when the holder is hidden. */
    public Optional<AdBanner> pendingAd = Optional.absent();

    /** All ad banners used in this Ad holder. */
    public final AdBanner[] ads;

    /** A reference to all banners. */
    public final WeightedAdPool<AdBanner> adGroup;

    /** Passed on to the banner factory, which then uses the kids-mode ad id. */
    private final boolean kidsMode;

    /** The parent view of the banner. */
    public final ViewGroup parent;

    /**
     * True if the banners should be hidden as well when the holder is hidden.
     */
    public boolean disposeOnHide;

    /**
     * Creates an ad banner holder using the specified view
     * as parent of the ad banners.
     */
    public AdHolder(GameEventActivity activity, ViewGroup parentView, AdBannerFactory factory, AdSet adSet, AdSize size, boolean kidsMode)
    {
        // The fields are assigned before the null check, so a null parent fails with
        // IllegalArgumentException before the factory is asked for any banners.
        this.kidsMode = kidsMode;
        parent = parentView;

        if (parentView == null)
        {
            throw new IllegalArgumentException("null parent");
        }

        // The "Lrg" tag matches the prefix LargeAdLauncher puts on the event tags it sends for
        // these banners.
        adGroup = factory.createBanners(parentView, adSet, size, kidsMode, "Lrg");
        List<AdBanner> bannerList = adGroup.getItems();
        // The array is filled once here, so ads keeps the banners the pool held at construction.
        ads = bannerList.toArray(new AdBanner[bannerList.size()]);
    }

    /**
     * Creates an ad banner holder, using a new FrameLayout
     * as parent of the ad banners.
     */
    public AdHolder(GameEventActivity activity, AdBannerFactory factory, AdSet adSet, AdSize size, boolean kidsMode)
    {
        this(activity, new FrameLayout(activity.getApplicationContext()), factory, adSet, size, kidsMode);
    }

    /**
     * Returns true if one or more ad banners are neither ready nor failed.
     */
    public boolean isLoading()
    {
        // An empty ads array gives false.
        boolean loading = false;

        for (AdBanner ad : ads)
        {
            if (!ad.isReady() && !ad.isFailed())
            {
                loading = true;
                break;
            }
        }

        return loading;
    }

    /**
     * Hides the parent view, and the banners too if disposeOnHide is set.
     */
    public void hide()
    {
        parent.setVisibility(View.GONE);
        if (disposeOnHide)
        {
        	// Banners are hidden only when disposeOnHide is set; otherwise they stay as they are
        	// inside the hidden parent.
        	for(AdBanner ad : ads){
	            ad.hide();
        	}
        }
        // The pending banner is dropped on every hide, even when the banners themselves are kept.
        pendingAd = Optional.absent();
    }

    /**
     * Refreshes the failed ad banners.
     */
    public void refresh()
    {
        for (int i = 0; i < ads.length; ++i)
        {
            AdBanner banner = ads[i];
            // Only failed banners are asked to refresh; ready and still-loading banners are left
            // alone.
            if (banner.isFailed())
            {
                banner.refreshIfStale();
            }
        }
    }
}
