/*
 * Runnable that keeps a reference to the activity and, when run, hands it to
 * FlappyActivity.checkExpired.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

/**
 * Runs when the start-up wait is over: the online properties are in, so the version is checked.
 */
public final class TimeoutCallback implements Runnable {

    final FlappyActivity activity;

    public TimeoutCallback(FlappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FlappyActivity.checkExpired(activity);
    }
}
