// Stand-in for Google Play Services Nearby: an unpublish request.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;

public final class UnpublishRequest {
    public final int a;
    public final MessageWrapper b;
    private final IBinder callback;

    public UnpublishRequest(int versionCode, MessageWrapper message, IBinder callback) {
        this.a = versionCode;
        this.b = message;
        this.callback = callback;
    }

    public IBinder a() {
        return callback;
    }
}
