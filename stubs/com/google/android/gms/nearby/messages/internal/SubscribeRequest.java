// Stand-in for Google Play Services Nearby: a subscribe request.
package com.google.android.gms.nearby.messages.internal;

import android.app.PendingIntent;
import android.os.IBinder;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;

public final class SubscribeRequest {
    public final int a;
    private final IBinder listener;
    public final Strategy c;
    private final IBinder callback;
    public final MessageFilter e;
    public final PendingIntent f;

    public SubscribeRequest(int versionCode, IBinder listener, Strategy strategy, IBinder callback, MessageFilter filter, PendingIntent intent) {
        this.a = versionCode;
        this.listener = listener;
        this.c = strategy;
        this.callback = callback;
        this.e = filter;
        this.f = intent;
    }

    public IBinder a() {
        return callback;
    }

    public IBinder b() {
        return listener;
    }
}
