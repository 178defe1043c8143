/*
 * Background task whose compute step passes the first-version key name and the last-version
 * PrefKey to DiagnosticsReporter.logVersionCodes and returns no result.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.views.GameActivity;

/**
 * Work after the game has loaded: logs the first and the last version code.
 */
public final class VersionLogTask extends BackgroundTask<Void, Void> {

    public VersionLogTask(FlappyActivity activity) {
    }

    @Override
    protected Void compute(Void... params) {
        DiagnosticsReporter.logVersionCodes(GameActivity.initialVersionCodeKey, GameActivity.lastVersionCodeKey);
        return null;
    }
}
