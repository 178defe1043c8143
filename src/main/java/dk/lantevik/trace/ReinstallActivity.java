/*
 * Activity whose only content is an alert with a title and message from resources. The OK button
 * and cancelling each get their own listener built with this activity.
 */
package dk.lantevik.trace;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.privemex.flappyowlgame.R;

import app.ads.ReinstallCancelListener;
import app.ads.ReinstallOkListener;

/**
 * Shown in a new process when the installation is broken; "FC" tells that the game crashed on it.
 */
public class ReinstallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, which selects the plain reinstall message.
        boolean crashed = getIntent().getBooleanExtra("FC", false);
        new AlertDialog.Builder(this)
                .setTitle(R.string.reinstall_title)
                .setMessage(crashed ? R.string.reinstall_message_crashed : R.string.reinstall_message)
                .setPositiveButton(R.string.button_ok, new ReinstallOkListener(this))
                .setOnCancelListener(new ReinstallCancelListener(this))
                .show();
    }
}
