package app.ads;

import dk.lantevik.ads.AdSet;

/**
 * onInterstitialLoaded and onInterstitialShown are called by the ad classes after loads and shows.
 */
public interface AdProvider {
    WeightedAdPool<InterstitialSlot> createSlots(final AdSet adSet, boolean atGameStart, boolean showNow);

    void onInterstitialLoaded();

    void onInterstitialShown();
}
