/*
 * Shares the score of a game over screen through the Android chooser. First it logs an analytics
 * event whose name marks whether this is the first share.
 */
package app.ads;

import android.content.Intent;

import dk.lantevik.resources.SettingsHolder;

/**
 * Task that shares the score.
 */
final class ShareScoreTask implements Runnable
{
    /** The screen calling this task. */
    private final GameOverScreen screen;

    /**
     * Creates the shared task for the specified screen.
     */
    ShareScoreTask(GameOverScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        String firstTime = "";
        // The flag is set on the first run, so only the first share logs "share_buttonfirstTime";
        // later shares log "share_button".
        if (!SettingsHolder.getPrefs().getBoolean("hasclickedShareButton", false)) {
            SettingsHolder.getPrefs().putBoolean("hasclickedShareButton", true);
            firstTime = "firstTime";
        }
        final String shareAction = "share_button"+firstTime;
        AnalyticsTracker.trackEvent(shareAction, "", "", 1L);

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // screen.score is the value that build stored for this screen.
        shareIntent.putExtra(Intent.EXTRA_TITLE, "I scored " + screen.score + " in Flappy Owl!");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I scored " + screen.score + " in Flappy Owl! Check it out here: https://play.google.com/store/apps/details?id=com.example.flappyowl");
        shareIntent.setType("text/plain");

        // Wrapping the intent in a chooser lets the user pick the target app for every share.
        Engine.activity.startActivity(Intent.createChooser(shareIntent, "Share Your Score"));
    }
}
