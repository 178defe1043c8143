// Stand-in for Google Play Services Nearby: a wrapped message, parcelled by the game's MessageWrapperCreator.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Message;

import app.ads.MessageWrapperCreator;

public final class MessageWrapper implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MessageWrapper> CREATOR = new MessageWrapperCreator();

    public final int a;
    public final Message b;

    public MessageWrapper(int versionCode, Message message) {
        this.a = versionCode;
        this.b = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MessageWrapperCreator.writeMessageWrapper(this, parcel, flags);
    }
}
