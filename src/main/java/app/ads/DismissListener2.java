package app.ads;

import android.content.DialogInterface;

import dk.lantevik.highscore.HighScoreViewController;

public final class DismissListener2 implements DialogInterface.OnClickListener {
	final HighScoreViewController controller;

	DismissListener2(HighScoreViewController controller) {
		this.controller = controller;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
