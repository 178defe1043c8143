/*
 * Finishes the given OutOfMemoryActivity when the dialog it listens to is cancelled, so leaving
 * that dialog without a button also ends the screen.
 */
package app.ads;

import android.content.DialogInterface;

import dk.lantevik.trace.OutOfMemoryActivity;

public final class OutOfMemoryCancelListener implements DialogInterface.OnCancelListener {
    final OutOfMemoryActivity activity;

    public OutOfMemoryCancelListener(OutOfMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
