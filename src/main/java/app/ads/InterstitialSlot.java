package app.ads;

/**
 * One interstitial source in a WeightedAdPool. reload is called after every show attempt.
 */
public interface InterstitialSlot {
    boolean isLoaded();

    boolean canLoad();

    void show(boolean isGame, boolean showNow, String adVersionAppendix);

    void reload();
}
