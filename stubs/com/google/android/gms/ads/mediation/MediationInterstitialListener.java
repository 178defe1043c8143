// Stand-in for Google Play Services ads: the mediation interstitial listener.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface MediationInterstitialListener {
    void onAdClicked(AbstractAdViewAdapter adapter);
    void onAdClosed(AbstractAdViewAdapter adapter);
    void onAdFailedToLoad(AbstractAdViewAdapter adapter, int errorCode);
    void onAdLeftApplication(AbstractAdViewAdapter adapter);
    void onAdLoaded(AbstractAdViewAdapter adapter);
    void onAdOpened(AbstractAdViewAdapter adapter);
}
