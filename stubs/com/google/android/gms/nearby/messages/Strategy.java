// Stand-in for Google Play Services Nearby: a publish/subscribe strategy; it holds only its version code.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;

public final class Strategy implements Parcelable {
    public static final Parcelable.Creator<Strategy> CREATOR = new Parcelable.Creator<Strategy>() {
        @Override
        public Strategy createFromParcel(Parcel parcel) {
            return new Strategy(parcel.readInt());
        }

        @Override
        public Strategy[] newArray(int size) {
            return new Strategy[size];
        }
    };

    public final int a;

    public Strategy(int versionCode) {
        this.a = versionCode;
    }

    /**
     * Only the version code is compared, while Nearby's Strategy also compares its TTL and
     * distance fields.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Strategy && ((Strategy) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
    }
}
