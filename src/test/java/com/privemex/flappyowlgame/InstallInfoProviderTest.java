/*
 * Starts the game once, sets the greatest score, then queries InstallInfoProvider through the
 * content resolver and checks its three rows. Each row holds a name in column 0 and a value in
 * column 1: the version code, the last start time and the score.
 */
package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.lantevik.highscore.HighscorePreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class InstallInfoProviderTest {

    @Test
    public void queryReturnsVersionCodeLastStartTimeAndScore() throws Exception {
        // No GameServer runs in this test; game.server still gets a local address before the
        // start.
        System.setProperty("game.server", "http://127.0.0.1:9");
        // The two timestamps bracket the start, so the reported LastStartTime must fall between
        // them.
        long beforeStart = System.currentTimeMillis();
        Play play = new Play();
        play.start();
        long afterStart = System.currentTimeMillis();
        HighscorePreferenceManager.setAllTimeGreatestScore(17);
        Robolectric.setupContentProvider(InstallInfoProvider.class, "com.privemex.flappyowlgame.installinfo");
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.privemex.flappyowlgame.installinfo/"), null, null, null, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(':').append(cursor.getInt(2)).append(' ');
        }
        // Reads column 0 and column 2 of every row, in order; column 2 must be 1, 0 and 1.
        assertEquals("VersionCode:1 LastStartTime:0 Score:1 ", rows.toString());
        cursor.moveToPosition(0);
        assertEquals("the manifest's versionCode", 1, cursor.getInt(1));
        cursor.moveToPosition(1);
        long lastStartTime = cursor.getLong(1);
        assertTrue(lastStartTime + " is the start's time", beforeStart <= lastStartTime && lastStartTime <= afterStart);
        cursor.moveToPosition(2);
        assertEquals(17, cursor.getInt(1));
        cursor.close();
        play.quit();
    }
}
