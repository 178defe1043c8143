/*
 * Stands in for a banner or dialog ad in AdManager when ads are not in full mode, or when it
 * replaces a dialog banner. Every call returns at once, and isLoading always reports false.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * An AdSlot which performs no-ops, used when no banner is shown.
 */
public final class EmptyAdView implements AdSlot {

    private final ViewGroup view;

    public EmptyAdView(Context context) {
        this.view = new LinearLayout(context.getApplicationContext());
    }

    @Override
    public final void start(String reason) {
    }

    @Override
    public final void startAt(String reason, int delayInMs) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void disableFallback() {
    }
}
