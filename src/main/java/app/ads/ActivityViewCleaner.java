package app.ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * One-shot cleanup that releases fonts from the activity's content views. The finished flag plus
 * notify lets awaitCleanup wait for it.
 */
final class ActivityViewCleaner implements Runnable {

    final CrashHandler handler;
    boolean finished;

    ActivityViewCleaner(CrashHandler handler) {
        this.handler = handler;
        this.finished = false;
    }
    
    @Override
    public final void run() {
        if (!finished) {
            try {
                // clean up the views of the activity's content
                final View view = handler.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (view instanceof ViewGroup) {
                    FontUtil.releaseFonts((ViewGroup) view);
                }
            } catch (final Throwable e) {
                try {
                    if (CrashReporter.debug) {
                        e.printStackTrace();
                    }
                } catch (final Throwable e1) {
                }
            }
        }
        // Marked finished and waiters woken even when cleanup threw, so awaitCleanup never waits
        // the full timeout for a failed run.
        synchronized (this) {
            finished = true;
            this.notify();
        }
    }

    /**
     * Runs cleanup in the current thread if it hasn't already run,
     * waiting for max 5 seconds if it is running.
     */
    public final void awaitCleanup() {
        final boolean done;
        synchronized (this) {
            if (!finished) {
                try {
                    // Bounded at 5000 ms. Early or spurious wakeups fall through to the finished
                    // check below.
                    this.wait(5000);
                } catch (final InterruptedException e) {
                    // go on if waiting fails
                }
            }
            done = finished;
        }
        if (!done) {
            try {
                // Runs the cleanup on the calling thread when the UI thread has not finished it.
                handler.viewCleaner.run();
            } catch (final Throwable e) {
                // so what
            }
        }
    }

}
