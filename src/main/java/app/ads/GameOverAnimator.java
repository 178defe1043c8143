package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.resources.SettingsHolder;

/**
 * Runs when the game over fly-in animation has finished.<br/>
 * Enables the root panel and the buttons of the game over screen, and
 * asks the user to rate the game when the stored counter equals 30.
 */
final class GameOverAnimator implements Runnable
{
    /** The gameover screen context. */
    private final GameOverScreen screen;
    /** The root panel. */
    private final Panel rootGroup;
    /** The highscore button. */
    private final ButtonWidget highscoreButton;
    /** The retry button. */
    private final ButtonWidget retryButton;
    /** The share button. */
    private final ButtonWidget shareButton;

    /**
     * Creates the animation controller.
     */
    GameOverAnimator(Panel rootGroup, GameOverScreen screen, ButtonWidget highscoreButton, ButtonWidget retryButton, ButtonWidget shareButton)
    {
        this.rootGroup = rootGroup;
        this.screen = screen;
        this.highscoreButton = highscoreButton;
        this.retryButton = retryButton;
        this.shareButton = shareButton;
    }

    @Override
    public void run()
    {
        // Listeners are attached only now. A tap anywhere on the root restarts, like retry.
        rootGroup.setOnClickListener(screen, 2);
        retryButton.setOnClickListener(screen, 3);
        highscoreButton.setOnClickListener(screen, 1);
        shareButton.setOnClickListener(screen, 4);
        // Engine.activity must be a FlappyActivity, or the cast throws.
        FlappyActivity activity = (FlappyActivity)Engine.activity;
        //Rate the game
        if(SettingsHolder.getNonBackupPrefs().getInt("prefKeyNumberOfGamesPlayedRateTheGame") == 30){
            activity.runOnUiThread(new RateGameRunnable(activity));
        }
    }
}
