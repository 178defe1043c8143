// Stand-in for Google Play Services Nearby: a publish/subscribe strategy (no settings of its own here).
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;

public final class Strategy implements Parcelable {
    public static final Parcelable.Creator<Strategy> CREATOR = new Parcelable.Creator<Strategy>() {
        @Override
        public Strategy createFromParcel(Parcel parcel) {
            return new Strategy();
        }

        @Override
        public Strategy[] newArray(int size) {
            return new Strategy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
