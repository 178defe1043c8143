/*
 * Background task that loads the sound effects and then starts diagnostics reporting, in that
 * order, off the UI thread; its result is always null.
 */
package app.ads;

import android.content.Context;

import com.privemex.flappyowlgame.FlappyActivity;

/**
 * Start-up work off the UI thread: the sound effects and the diagnostics.
 */
public final class InitTask extends BackgroundTask<Void, Void> {

    final FlappyActivity activity;
    final Context context;

    public InitTask(FlappyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected Void compute(Void... params) {
        SoundManager.loadSounds(context);
        DiagnosticsReporter.start(context, activity);
        return null;
    }
}
