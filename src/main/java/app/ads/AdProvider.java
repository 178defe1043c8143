package app.ads;

import dk.lantevik.ads.AdSet;

/**
 * onResume and onPause are called by the ad classes after loads and shows, not by the activity.
 */
public interface AdProvider {
    WeightedAdPool<AdSlot2> createSlots(final AdSet adSet, boolean autoMode, boolean showNow);

    void onResume();

    void onPause();
}
