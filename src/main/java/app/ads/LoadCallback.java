/*
 * Runnable that tells the game activity, cast from Engine.activity, that loading has finished; the
 * cast fails if that activity is not a FlappyActivity.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

/** Runs on the UI thread once the game's resources are loaded. */
public final class LoadCallback implements Runnable
{
    @Override
    public void run()
    {
        FlappyActivity.onGameLoaded((FlappyActivity) Engine.activity);
    }
}
