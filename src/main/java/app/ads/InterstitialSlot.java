/*
 * Load-state queries, show and reload for one interstitial source in a pool.
 */
package app.ads;

/**
 * One interstitial source in a WeightedAdPool. reload is called after every show attempt.
 */
public interface InterstitialSlot {
    boolean isLoaded();

    boolean canLoad();

    void show(boolean atGameStart, boolean showNow, String adVersionAppendix);

    void reload();
}
