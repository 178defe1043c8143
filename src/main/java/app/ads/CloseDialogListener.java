/*
 * Click listener that, for any button, first dismisses the dialog and then finishes the activity
 * given at construction; the which argument is ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog and the activity that showed it.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public CloseDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
