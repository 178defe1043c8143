/*
 * Runnable that starts the game for the stored activity; the context argument is not kept.
 */
package app.ads;

import android.content.Context;

import com.privemex.flappyowlgame.FlappyActivity;

/**
 * Starts the game once the loading image has been drawn.
 */
public final class LoadingCallback implements Runnable {

    final FlappyActivity activity;

    public LoadingCallback(Context context, FlappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FlappyActivity.startGame(activity);
    }
}
