/*
 * Dialog button listener that dismisses the dialog whichever button was pressed. Its
 * package-private constructor limits creation to this package.
 */
package app.ads;

import android.content.DialogInterface;

import dk.lantevik.highscore.HighScoreViewController;

public final class LocationUnavailableDismissListener implements DialogInterface.OnClickListener {
	final HighScoreViewController controller;

	LocationUnavailableDismissListener(HighScoreViewController controller) {
		this.controller = controller;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
