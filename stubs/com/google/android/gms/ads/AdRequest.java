// Stand-in for Google Play Services ads: an ad request with location and keywords.
package com.google.android.gms.ads;

import android.location.Location;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Location and keywords are dropped here, unlike the SDK builder, which puts them in the
     * request.
     */
    public static final class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
