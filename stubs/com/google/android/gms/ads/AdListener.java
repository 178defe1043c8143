// Stand-in for Google Play Services ads: AdListener with empty callbacks.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zza;

public abstract class AdListener implements zza {
    public void onAdLoaded() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdClicked() {}
}
