// Stand-in for Google Play Services Nearby: an app identifier, parcelled by the game's AppIdentifierCreator.
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.AppIdentifierCreator;

public final class AppIdentifier implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AppIdentifier> CREATOR = new AppIdentifierCreator();

    private final int versionCode;
    private final String identifier;

    public AppIdentifier(int versionCode, String identifier) {
        this.versionCode = versionCode;
        this.identifier = identifier;
    }

    public int a() {
        return versionCode;
    }

    public String b() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppIdentifierCreator.writeAppIdentifier(this, parcel);
    }
}
