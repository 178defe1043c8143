/*
 * Fullscreen dialog for choosing the highscore radius, with its contents handled by
 * RadiusDialogContent. Pressing back first tells the content to select the current radius, then
 * normal back handling runs.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.privemex.flappyowlgame.R;

import dk.lantevik.highscore.HighScoreViewController;
import dk.lantevik.highscore.HighscoreActivity;

public final class RadiusDialog extends Dialog {
	RadiusDialogContent	content;

	public RadiusDialog(Context context, int theme) {
		super(context, theme);
	}

	public static Dialog create(HighscoreActivity activity, HighScoreViewController controller) {
        // The inflated view is discarded; RadiusDialogContent is given the layout id itself.
        LayoutInflater.from(activity).inflate(R.layout.highscore_radius_dialog_mushroomstyle, null);
        RadiusDialog radiusDialog = new RadiusDialog(activity, R.style.Dialog_Fullscreen);
        radiusDialog.content = new RadiusDialogContent(activity, controller, radiusDialog, R.layout.highscore_radius_dialog_mushroomstyle);
        return radiusDialog;
	}

	@Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Relies on create having set content.
			content.selectCurrentRadius();
		}
		return super.onKeyDown(keyCode, event);
	}
}
