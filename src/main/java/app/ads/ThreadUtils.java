package app.ads;

import android.os.Looper;

/**
 * isMainThread compares the current thread with the main looper's thread by identity.
 */
public final class ThreadUtils {

    public static volatile long lastTime, previousTime;

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
