/*
 * Runs the game activity end to end against a local GameServer whose properties file each test
 * rewrites, and checks the title scene, the options menu, the expired-version dialog, the message
 * of the day and cached properties. Every test goes through launch, which closes the earlier run,
 * writes the properties, resets the cache timestamp and static state, then drives Play.start.
 * Assertions read the shown dialog through Play.dialog and its texts. The shared Play quits before
 * the server stops in the @After method.
 */
package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppInfo;
import app.ads.CloudKeys;
import app.ads.CloudSettingsHolder;
import app.ads.GameContext;
import app.ads.OnlineProperties;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.views.ViewAnimatorCheckDrawn;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FlappyActivityTest {

    private final Play play = new Play();
    /**
     * Temporary file the server answers from; launch overwrites it before each start, so one
     * server can hand out different properties within one test.
     */
    private Path properties;
    private GameServer server;

    @Before
    public void serveProperties() throws Exception {
        properties = Files.createTempFile("online", ".properties");
        server = new GameServer(0, properties);
        // Every launch in this class reaches this server through the game.server property, which
        // takes the port the server reports.
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        FlappyActivity.initSettings(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The activities close before the server stops; in the other order a game still running
        // would be calling a closed port.
        play.quit();
        server.stop();
    }

    /** Closes the app started before, then starts it afresh up to the loaded game; it fetches these online properties. */
    private FlappyActivity launch(String onlineProperties) throws Exception {
        play.quit();
        Files.write(properties, onlineProperties.getBytes());
        // The stored timestamp, OnlineProperties.instance and GameContext.state survive between
        // launches in one JVM. Resetting them makes the start below fetch the file just written
        // instead of reusing what an earlier launch left.
        CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, 0L);
        OnlineProperties.instance = null;
        GameContext.state = null;
        return play.start();
    }

    /**
     * Collects the dialog's visible texts in Play's format, plain texts quoted and buttons in
     * brackets; the tests only check that a text is contained.
     */
    private static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        Play.texts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    @Test
    public void launchReachesTheTitleSceneWithTheGameLoaded() throws Exception {
        FlappyActivity game = launch("");
        assertTrue(game.gameLoaded);
        assertNotNull(GameContext.state);
        assertFalse(GameContext.state.started);
        assertNull(game.findViewById(R.id.loadingImage));

        // A one-element array gives the lambda a flag it can set. The switcher is made visible and
        // the window drawn once, then the looper runs, so the runnable queued by postAfterDraw
        // must have run by the assertion.
        boolean[] posted = { false };
        ViewAnimatorCheckDrawn switcher = (ViewAnimatorCheckDrawn) game.findViewById(R.id.mainSwitcher);
        switcher.setVisibility(View.VISIBLE);
        switcher.postAfterDraw(() -> posted[0] = true);
        Play.draw(game.getWindow().getDecorView());
        Play.idle(0);
        assertTrue("runs after the switcher is drawn", posted[0]);
    }

    /**
     * Selects by index into the visible items, lets the looper run, then rebuilds the menu and
     * returns its titles joined by ", " with a trailing separator. The titles are read after the
     * toggle, so they show its effect.
     */
    private String select(FlappyActivity game, int item) throws InterruptedException {
        game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, play.menu().get(item));
        Play.idle(0);
        StringBuilder titles = new StringBuilder();
        for (MenuItem menuItem : play.menu()) {
            titles.append(menuItem.getTitle()).append(", ");
        }
        return titles.toString();
    }

    @Test
    public void eachMenuItemDoesWhatItSays() throws Exception {
        // Sound and music both start on so that all four items are listed.
        SettingsHolder.getPrefs().setBoolean(R.string.prefKeySoundOn, true);
        SettingsHolder.getPrefs().setBoolean(R.string.prefKeyGamePlayMusicOn, true);
        FlappyActivity game = launch("messageNumber.trial=0\nmessage.trial=Hello\n");

        // Indices follow the current visible list: 0 Message, 1 Credits, 2 Sound effects off, 3
        // Music off. Selecting 3 turns music off and its title becomes Music on; selecting 2 then
        // turns sound off, and the music item is no longer listed.
        assertEquals("Message, Credits, Sound effects off, Music off, ", select(game, 0));
        assertTrue(text(Play.dialog()).contains("Hello"));
        Play.dialog().dismiss();
        select(game, 1);
        assertTrue(text(Play.dialog()).contains("Credits"));
        Play.dialog().dismiss();
        assertEquals("Message, Credits, Sound effects off, Music on, ", select(game, 3));
        assertFalse(SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn));
        assertEquals("Message, Credits, Sound effects on, ", select(game, 2));
        assertFalse(SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));

        // The relaunch must read the stored sound preference back rather than start from a
        // default.
        launch("");
        assertFalse("stays off after a restart", SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
    }

    @Test
    public void theExpiredDialogShowsForAnExpiredVersionOnly() throws Exception {
        // Expiry is checked at its boundary: versionCode - 1 gives no dialog, versionCode itself
        // gives one. Each launch idles 7000 ms so that a delayed dialog would have appeared.
        int versionCode = AppInfo.instance.versionCode;
        launch("expiredVersionCode=" + (versionCode - 1) + "\n");
        Play.idle(7000);
        assertNull(Play.dialog());

        FlappyActivity game = launch("expiredVersionCode=" + versionCode + "\n");
        Play.idle(7000);
        assertNotNull(Play.dialog());
        // button1 is the dialog's positive button; clicking it must finish the game activity.
        Play.dialog().findViewById(android.R.id.button1).performClick();
        Play.idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void messageOfTheDayNumberIsStoredOnceShownAndClearedByMinusOne() throws Exception {
        // With the stored day reset, the first launch shows message 3 and stores 3. The second
        // launch with the same number shows nothing, and a launch without messageNumber removes
        // the stored key.
        String message = "messageNumber.trial=3\nmessage.trial=Hello\n";
        SettingsHolder.getPrefs().resetLastMessageDay();
        launch(message);
        assertNotNull(Play.dialog());
        assertEquals(3, SettingsHolder.getPrefs().getLastMessageDay());
        Play.dialog().dismiss();

        launch(message);
        assertNull(Play.dialog());

        launch("");
        assertFalse(SettingsHolder.getPrefs().contains(RuntimeEnvironment.getApplication().getString(R.string.prefKeyLastMessageOfTheDay)));
    }

    @Test
    public void fetchedPropertiesAreServedFromTheCacheWhileTheServerIsDown() throws Exception {
        // The first pass fetches from the running server and then stops it. The second pass must
        // still show the message with the server down, so it can only come from what the first
        // fetch stored.
        for (int i = 0; i < 2; i++) {
            SettingsHolder.getPrefs().resetLastMessageDay();
            launch("messageNumber.trial=5\nmessage.trial=Fresh news\n");
            assertTrue(text(Play.dialog()).contains("Fresh news"));
            Play.dialog().dismiss();
            server.stop();
        }
    }
}
