// Stand-in for Google Play Services common: a result status that travels in a Parcel.
package com.google.android.gms.common.api;

import android.os.Parcel;

public final class Status {
    public static final Creator CREATOR = new Creator();

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
    }

    public static final class Creator {
        public Status readStatus(Parcel parcel) {
            return new Status(parcel.readInt());
        }
    }
}
