/*
 * Relays banner ad events to a mediation banner listener, passing the stored adapter with each so
 * the listener knows which adapter raised it. Each of the six callbacks makes exactly one listener
 * call, and a failed load's error code passes through unchanged.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class AdBannerForwarder extends AdListener implements zza {

    /**
     * Both fields are set once by the constructor and never checked for null, so a null listener
     * fails only when the first event arrives.
     */
    final AbstractAdViewAdapter adapter;
    final MediationBannerListener listener;

    public AdBannerForwarder(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.listener.onAdFailedToLoad(this.adapter, errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onAdLeftApplication(this.adapter);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }
}
