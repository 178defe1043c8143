/*
 * Runnable that, when run, opens the app market page for the activity through
 * MarketLauncher.openMarket.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

public final class ShowRateDialogRunnable implements Runnable {

    private final FlappyActivity activity;

    public ShowRateDialogRunnable(FlappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MarketLauncher.openMarket(activity);
    }
}
