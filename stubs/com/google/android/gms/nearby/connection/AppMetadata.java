// Stand-in for Google Play Services Nearby: app metadata, a list of app identifiers.
package com.google.android.gms.nearby.connection;

import java.util.List;

public final class AppMetadata {
    private final int versionCode;
    private final List<AppIdentifier> identifiers;

    public AppMetadata(int versionCode, List<AppIdentifier> identifiers) {
        this.versionCode = versionCode;
        this.identifiers = identifiers;
    }

    public int a() {
        return versionCode;
    }

    public List<AppIdentifier> b() {
        return identifiers;
    }
}
