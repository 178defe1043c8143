package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

public final class CreditsRunnable implements Runnable {

    public CreditsRunnable(FlappyActivity activity) {
        this.activity = activity;
    }

    final FlappyActivity activity;

    @Override
    public void run() {
        SlideAndFlyDialog dialog = new SlideAndFlyDialog(activity)
                .setTitle("Credits")
                .setBottomText("Copyright Sample Studio 2014. Sound effects by Alex Doe and Sam Roe at SoundBolster.")
                .setPositiveButton("Close", null);


        dialog.getDialog().show();
    }
}
