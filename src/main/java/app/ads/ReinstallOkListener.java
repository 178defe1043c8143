/*
 * Finishes the given ReinstallActivity on any button click; the which argument is ignored, so
 * every button acts the same.
 */
package app.ads;

import android.content.DialogInterface;

import dk.lantevik.trace.ReinstallActivity;

public final class ReinstallOkListener implements DialogInterface.OnClickListener {
    final ReinstallActivity activity;

    public ReinstallOkListener(ReinstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
