// Stand-in for Google Play Services ads: a publisher ad request with location and keywords.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;

public final class PublisherAdRequest {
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

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
