/*
 * Finishes the given ReinstallActivity when the dialog it listens to is cancelled, so leaving that
 * dialog without a button also ends the screen.
 */
package app.ads;

import android.content.DialogInterface;

import dk.lantevik.trace.ReinstallActivity;

public final class ReinstallCancelListener implements DialogInterface.OnCancelListener {
    final ReinstallActivity activity;

    public ReinstallCancelListener(ReinstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
