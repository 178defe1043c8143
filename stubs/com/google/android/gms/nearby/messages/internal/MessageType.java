// Stand-in for Google Play Services Nearby: a message type, parcelled by the game's MessageTypeCreator.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.MessageTypeCreator;

public final class MessageType implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MessageType> CREATOR = new MessageTypeCreator();

    public final int a;
    public final String b;
    public final String c;

    public MessageType(int versionCode, String namespace, String type) {
        this.a = versionCode;
        this.b = namespace;
        this.c = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MessageTypeCreator.writeMessageType(this, parcel);
    }
}
