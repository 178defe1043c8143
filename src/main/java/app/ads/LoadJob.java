/*
 * Process-wide singleton made by the first start call. That call registers an observer, so
 * onActivity keeps the current activity, then counts one completion per kit on a latch callback.
 * Later calls return the same instance and ignore their arguments, and start is synchronized, so
 * only one instance is ever made.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the diagnostics kits once per process and follows the current activity.
 */
final class LoadJob {
    private static LoadJob instance;

    final AtomicBoolean finished = new AtomicBoolean(false);
    final Callback callback;
    Activity activity;

    private LoadJob(Loader loader) {
        // Falls back to Callback.NO_OP, so callback is never null.
        this.callback = loader.callback != null ? loader.callback : Callback.NO_OP;
    }

    static synchronized LoadJob start(Context context, Object... kits) {
        if (instance == null) {
            instance = new LoadJob(new Loader(context));
            new ActivityCallbackRegistrar(context).registerObserver(new ActivityObserverAdapter(instance));
            Callback kitsDone = new LatchCallback(instance, kits.length);
            for (int i = 0; i < kits.length; i++) {
                kitsDone.onComplete();
            }
        }
        return instance;
    }

    final void onActivity(Activity activity) {
        this.activity = activity;
    }
}
