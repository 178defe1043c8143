// Stand-in for Google Play Services Nearby: an unsubscribe request.
package com.google.android.gms.nearby.messages.internal;

import android.app.PendingIntent;
import android.os.IBinder;

public final class UnsubscribeRequest {
    public final int a;
    private final IBinder listener;
    private final IBinder callback;
    public final PendingIntent d;

    public UnsubscribeRequest(int versionCode, IBinder listener, IBinder callback, PendingIntent intent) {
        this.a = versionCode;
        this.listener = listener;
        this.callback = callback;
        this.d = intent;
    }

    public IBinder a() {
        return callback;
    }

    public IBinder b() {
        return listener;
    }
}
