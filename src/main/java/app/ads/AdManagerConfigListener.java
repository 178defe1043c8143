/*
 * Re-runs AdManager.setUpAds only when AdConfig's show-ads flag differs from the value recorded at
 * the last setup; any other property change is ignored.
 */
package app.ads;

final class AdManagerConfigListener implements OnlinePropertiesListener {

    final AdManager manager;

    AdManagerConfigListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged() {
        boolean show = AdConfig.shouldShowAds();
        if (show != manager.adsEnabled) {
            manager.setUpAds();
        }
    }
}
