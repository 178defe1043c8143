/*
 * Turns AdMob banner callbacks into event records and into state changes on the owning
 * AdmobBanner. A load records a receive event, and also a show event when the banner is visible.
 * It then notifies the banner's visibility listener. A click records and flushes events. A load
 * failure hides the banner only if it has never loaded.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {

    final AdmobBanner banner;

    public BannerAdListener(AdmobBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdLoaded() {
        banner.events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + banner.placement + banner.adSet.getCode() + "_Rcv", 1));
        // The show event is counted only when the banner is visible at load time; otherwise
        // shownTracked is cleared.
        if (banner.visible) {
            banner.events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + banner.adId + "_Shw", 1));
            banner.shownTracked = true;
            // The visibility toggle happens only before the first notified load, while loaded is
            // still false.
            if (!banner.loaded) {
                banner.adView.setVisibility(View.GONE);
                banner.adView.setVisibility(View.VISIBLE);
            }
        } else {
            banner.shownTracked = false;
        }
        banner.markLoadTime();
        // Loaded and failed state are updated only when a visibility listener is attached, because
        // notifyLoaded calls it.
        if (banner.visibilityListener != null) {
            notifyLoaded();
        }
    }

    private void notifyLoaded() {
        banner.loaded = true;
        banner.failed = false;
        banner.visibilityListener.onShown();
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        if (banner.visibilityListener != null) {
            // A failure after an earlier success keeps the banner shown and reports onShown again
            // instead of hiding it.
            if (banner.loaded) {
                notifyLoaded();
            } else {
                banner.loaded = false;
                banner.failed = true;
                banner.visibilityListener.onHidden();
            }
        }
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdOpened() {
        banner.events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + banner.adId + "_Clk", 1));
        // The click is flushed right away, after the batch size is set to 5.
        banner.eventBatchSize = 5;
        banner.flushEvents(0);
        if (banner.clickListener != null) {
            banner.clickListener.onClick(null);
        }
    }
}
