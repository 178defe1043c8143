/*
 * Closes the large ad activity on click without logging anything.
 */
package app.ads;

import android.view.View;

import dk.lantevik.ads.LargeAdActivity;

public final class LargeAdCloseListener implements View.OnClickListener {

    final LargeAdActivity activity;

    public LargeAdCloseListener(LargeAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
