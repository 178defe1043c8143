/*
 * Dialog button handler that saves an edited highscore name. The text is sanitised and, only if it
 * differs from the stored name, saved and sent to the server by a NameChangeThread. The dialog is
 * then always dismissed and the controller, if present, is refreshed.
 */
package app.ads;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import dk.lantevik.highscore.HighScoreViewController;
import dk.lantevik.highscore.HighscorePreferenceManager;

public final class SaveNameListener implements DialogInterface.OnClickListener {
	final EditText input;
	final HighScoreViewController controller;

	public SaveNameListener(EditText input, HighScoreViewController controller) {
		this.input = input;
		this.controller = controller;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		// Concatenation turns the editable text into a String before sanitising.
		String name = HighscoreManager.sanitizeName("" + input.getText());
		if (!HighscorePreferenceManager.getHighscoreName("").equals(name)) {
			HighscorePreferenceManager.setHighscoreName(name);
			HighscoreManager instance = HighscoreManager.getInstance();
			if (instance != null) {
				new NameChangeThread(instance, name).start();
			} else {
				if(Logger.debugEnabled) {
					Log.e("ArcadeGames", "HighScoreManager was null");
				}
			}
		}
		dialog.dismiss();
		if (controller != null) {
			controller.updateView();
		}
	}
}
