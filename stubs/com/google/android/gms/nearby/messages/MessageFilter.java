// Stand-in for Google Play Services Nearby: a filter of message types, parcelled by the game's MessageFilterCreator.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.MessageType;

import java.util.List;

import app.ads.MessageFilterCreator;

public final class MessageFilter implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MessageFilter> CREATOR = new MessageFilterCreator();

    public final int a;
    private final List<MessageType> types;

    public MessageFilter(int versionCode, List<MessageType> types) {
        this.a = versionCode;
        this.types = types;
    }

    public List<MessageType> a() {
        return types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MessageFilterCreator.writeMessageFilter(this, parcel);
    }
}
