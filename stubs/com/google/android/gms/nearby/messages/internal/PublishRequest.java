// Stand-in for Google Play Services Nearby: a publish request.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;

import com.google.android.gms.nearby.messages.Strategy;

public final class PublishRequest {
    public final int a;
    public final MessageWrapper b;
    public final Strategy c;
    private final IBinder callback;

    public PublishRequest(int versionCode, MessageWrapper message, Strategy strategy, IBinder callback) {
        this.a = versionCode;
        this.b = message;
        this.c = strategy;
        this.callback = callback;
    }

    public IBinder a() {
        return callback;
    }
}
