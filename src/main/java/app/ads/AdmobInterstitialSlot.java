package app.ads;

import dk.lantevik.ads.AdSet;

/**
 * InterstitialSlot wrapper around the shared InterstitialAdController. All load state lives in the
 * controller.
 */
public final class AdmobInterstitialSlot implements InterstitialSlot {

    private final InterstitialAdController controller;
    private final AdSet adSet;

    public AdmobInterstitialSlot(InterstitialAdController controller, AdSet adSet) {
        this.controller = controller;
        this.adSet = adSet;
    }

    @Override
    public final boolean isLoaded() {
        return controller.interstitial.isLoaded();
    }

    @Override
    public final boolean canLoad() {
        // Stays false after a failed load until reload() starts a new one.
        return !controller.interstitial.isLoaded() && !controller.loadFailed;
    }

    @Override
    public final void show(boolean atGameStart, boolean showNow, String adVersionAppendix) {
        String tag = AdReloadTimer.buildTag(atGameStart, showNow, adVersionAppendix)
                + adSet.getCode() + adVersionAppendix;
        // Bid eligibility needs both a show at game start and reloadEnabled.
        controller.tryShow(tag, atGameStart && AdReloadTimer.reloadEnabled);
    }

    @Override
    public final void reload() {
        // Reload only after a failed load, when multiple interstitials are allowed or still in auto mode
        if (!controller.interstitial.isLoaded() && controller.loadFailed
                && (AdConfig.getAdBool(controller.adSet, "admobMultInt") || controller.autoMode)) {
            // autoMode is cleared first, so the reloaded ad does not call onInterstitialLoaded. Any further
            // reload then requires admobMultInt.
            controller.autoMode = false;
            controller.loadAd(controller.activity, controller.adSet);
        }
    }

    @Override
    public final String toString() {
        return "AdmobInt";
    }
}
