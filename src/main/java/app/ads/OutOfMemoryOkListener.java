/*
 * Finishes the given OutOfMemoryActivity on any button click; the which argument is ignored, so
 * every button acts the same.
 */
package app.ads;

import android.content.DialogInterface;

import dk.lantevik.trace.OutOfMemoryActivity;

public final class OutOfMemoryOkListener implements DialogInterface.OnClickListener {
    final OutOfMemoryActivity activity;

    public OutOfMemoryOkListener(OutOfMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
