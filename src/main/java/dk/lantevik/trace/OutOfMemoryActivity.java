/*
 * Activity whose only content is an alert with a title and message from resources. The OK button
 * and cancelling, by back key or an outside tap, each get their own listener built with this
 * activity.
 */
package dk.lantevik.trace;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.privemex.flappyowlgame.R;

import app.ads.OutOfMemoryCancelListener;
import app.ads.OutOfMemoryOkListener;

/**
 * Shown in a new process after the game ran out of memory.
 */
public class OutOfMemoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.outofmemory_title)
                .setMessage(R.string.outofmemory_message)
                .setPositiveButton(R.string.button_ok, new OutOfMemoryOkListener(this))
                .setOnCancelListener(new OutOfMemoryCancelListener(this))
                .show();
    }
}
