/*
 * Builds the weighted pool of banner implementations for a view and a size. Every branch adds one
 * AdmobBanner with weight 1. An own-ad banner is added with weight 0, only for sizes other than
 * LARGE_RECT and only when own ads are allowed.
 */
package app.ads;

import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;
import dk.lantevik.views.GameEventActivity;

public final class AdmobViewProvider implements AdBannerFactory {

    private final boolean noOwnAds;
    private final GameEventActivity activity;

    public AdmobViewProvider(GameEventActivity activity, boolean noOwnAds) {
        this.activity = activity;
        this.noOwnAds = noOwnAds;
    }

    @Override
    public final WeightedAdPool<AdBanner> createBanners(ViewGroup adView, AdSet adSet, AdSize initialSize, boolean kidsMode, String placement) {
        WeightedAdPool<AdBanner> banners = new WeightedAdPool<>(adSet);
        // Large rectangles never get an own-ad banner, whatever the value of noOwnAds.
        if (initialSize == AdSize.LARGE_RECT) {
            banners.add(new AdmobBanner(activity, adView, adSet, initialSize, kidsMode, placement), "admob", 1);
        } else if (!noOwnAds) {
            banners.add(new AdmobBanner(activity, adView, adSet, initialSize, kidsMode, placement), "admob", 1);
            banners.add(new OwnAdBanner(adView), "own", 0);
        } else {
            banners.add(new AdmobBanner(activity, adView, adSet, initialSize, kidsMode, placement), "admob", 1);
        }
        return banners;
    }
}
