// Stand-in for Google Play Services ads: the click callback interface of AdListener.
package com.google.android.gms.ads.internal.client;

public interface zza {
    void onAdClicked();
}
