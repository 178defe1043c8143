/*
 * Runnable that asks the activity to show its rate-the-game dialog through showDialog.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

public final class RateGameRunnable implements Runnable {
    public RateGameRunnable(FlappyActivity activity) {
        this.activity = activity;
    }

    final FlappyActivity activity;

    @Override
    public void run() {
        activity.showDialog(FlappyActivity.Dialogs.RATE_THE_GAME_DIALOG);
    }
}
