/*
 * Supplies the candidate interstitial slots for an ad set and forwards load and show callbacks to
 * the GameScreen host. createSlots reads the interstitial controller and the large ad from
 * AdManager.instance, so AdManager must be set up first.
 */
package app.ads;

import dk.lantevik.ads.AdSet;

public final class AdPlacementProvider implements AdProvider {

    private final GameScreen host;

    public AdPlacementProvider(GameScreen host) {
        this.host = host;
    }

    @Override
    public final void onInterstitialLoaded() {
        host.updateAds();
    }

    @Override
    public final void onInterstitialShown() {
        host.markAdReady();
    }

    @Override
    public final WeightedAdPool<InterstitialSlot> createSlots(AdSet adSet, boolean atGameStart, boolean showNow) {
        WeightedAdPool<InterstitialSlot> slots = new WeightedAdPool<>(adSet);
        // The appendix built from the game-start and show-now flags is added to each slot code, so
        // the same slot type gets a different code per situation.
        String appendix = AdReloadTimer.buildCode(atGameStart, showNow);
        // The interstitial slot is added only with admobMultInt or at game start. After a game its
        // weight is 0.
        if (AdConfig.getAdBool(adSet, "admobMultInt") || atGameStart) {
            slots.add(new AdmobInterstitialSlot(AdManager.instance.interstitial.orNull(), adSet),
                    "iadmobInt" + appendix,
                    atGameStart ? 1 : 0
            );
        }

        // The large-ad slot is always added, with weight 1, whatever the flags; getLargeAd returns
        // null when large ads are absent.
        String code = "iadmobSqr" + appendix;
        slots.add(
                new LargeAdLauncher(AdManager.instance.getLargeAd(), host.activity, adSet),
                code,
                1
        );
        return slots;
    }
}
