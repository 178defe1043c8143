// Stand-in for Google Play Services Nearby: a message, parcelled by the game's MessageCreator.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.MessageCreator;

public final class Message implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

    public final int a;
    private final byte[] content;
    private final String type;
    private final String namespace;

    public Message(int versionCode, byte[] content, String type, String namespace) {
        this.a = versionCode;
        this.content = content;
        this.type = type;
        this.namespace = namespace;
    }

    public String a() {
        return namespace;
    }

    public String b() {
        return type;
    }

    public byte[] c() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MessageCreator.writeMessage(this, parcel);
    }
}
