/*
 * Dialog button listener that dismisses the dialog for any button pressed.
 */
package app.ads;

import android.content.DialogInterface;

public final class NameDialogCancelListener implements DialogInterface.OnClickListener {
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
