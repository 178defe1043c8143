// Stand-in for Google Play Services ads: an ad request with location and keywords.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Location location;
    public final Set<String> keywords;

    AdRequest(Location location, Set<String> keywords) {
        this.location = location;
        this.keywords = keywords;
    }

    public static final class Builder {
        private Location location;
        private final Set<String> keywords = new HashSet<String>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(location, keywords);
        }
    }
}
