/*
 * Receives AdMob callbacks for one InterstitialAdController and updates its state. Loads are
 * logged as automatic or manual. loadFailed is set on failure, and clicks are logged with the
 * controller's last tag and bid score.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialListener extends AdListener {

    final InterstitialAdController owner;

    public InterstitialListener(InterstitialAdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        EventLogger.shared.logEvent(EventLogger.getPrefix() + "AdIntAdmob" + (owner.autoMode ? "A" : "M") + owner.adSet.getCode() + "_Rcv", 50);
        if (owner.autoMode) {
            owner.slotProvider.onInterstitialLoaded();
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Lets AdmobInterstitialSlot.canLoad and reload see the failure.
        owner.loadFailed = true;
    }

    @Override
    public final void onAdLeftApplication() {
        final int priority;
        // Bid-scored clicks are logged at priority 1 and all others at 5.
        if (owner.bidScore!=-1) {
            priority = 1;
        } else {
            priority = 5;
        }
        EventLogger.shared.logRecord(new EventRecord(EventLogger.getPrefix() + "AdIntAdmob" + owner.adName + "_Clk", 1, owner.bidScore), priority);
    }

    @Override
    public final void onAdOpened() {
    }
}
