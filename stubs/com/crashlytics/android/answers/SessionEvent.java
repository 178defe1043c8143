// Stand-in for the Crashlytics Answers session event: an activity lifecycle event.
package com.crashlytics.android.answers;

import android.app.Activity;
import android.content.Context;

public final class SessionEvent {
    public enum Type { CREATE, DESTROY, PAUSE, RESUME, SAVE_INSTANCE_STATE, START, STOP }

    public static SessionEvent a(Context context, Type type, Activity activity) {
        return new SessionEvent();
    }
}
