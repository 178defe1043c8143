/*
 * Handles the close button of a large ad. It logs a close-click record with the activity's bid
 * score, at priority 1 when bid-scored and 5 otherwise, and then finishes the activity.
 */
package app.ads;

import android.view.View;

import dk.lantevik.ads.LargeAdActivity;

public final class LargeAdCloseClickListener implements View.OnClickListener {

    final LargeAdActivity activity;

    public LargeAdCloseClickListener(LargeAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int priority = LargeAdActivity.getBidScore(activity) != -1 ? 1 : 5;
        EventLogger.INSTANCE.logRecord(
                new EventRecord(EventLogger.getPrefix() + "Ad" + LargeAdActivity.getAdName(activity) + "_ClkX", 1, LargeAdActivity.getBidScore(activity)), priority);
        activity.finish();
    }
}
