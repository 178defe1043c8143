package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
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
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FlappyActivityTest {

    private final Play play = new Play();
    private Path properties;
    private GameServer server;

    /** Each launch fetches the online properties afresh from the server stand-in. */
    @Before
    public void serveProperties() throws Exception {
        properties = Files.createTempFile("online", ".properties");
        Files.write(properties, "messageNumber.trial=-1\n".getBytes());
        server = new GameServer(0, properties);
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        FlappyActivity.initSettings(RuntimeEnvironment.getApplication());
        CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, 0L);
        OnlineProperties.instance = null;
    }

    @After
    public void stopServer() {
        play.quit();
        server.stop();
    }

    private static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        Play.texts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    @Test
    public void launchReachesTheTitleSceneWithTheGameLoaded() throws Exception {
        FlappyActivity game = play.start();
        assertTrue(game.gameLoaded);
        assertNotNull(GameContext.state);
        assertFalse(GameContext.state.flagH);
        assertNull(game.findViewById(R.id.loadingImage));
    }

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
        Files.write(properties, "messageNumber.trial=0\nmessage.trial=Hello\n".getBytes());
        SettingsHolder.getPrefs().setBoolean(R.string.prefKeySoundOn, true);
        SettingsHolder.getPrefs().setBoolean(R.string.prefKeyGamePlayMusicOn, true);
        FlappyActivity game = play.start();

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
    }

    @Test
    public void theExpiredDialogShowsForAnExpiredVersionOnly() throws Exception {
        int versionCode = AppInfo.instance.versionCode;
        Files.write(properties, ("expiredVersionCode=" + (versionCode - 1) + "\n").getBytes());
        play.start();
        Play.idle(7000);
        assertNull(Play.dialog());
        play.close();

        Files.write(properties, ("expiredVersionCode=" + versionCode + "\n").getBytes());
        CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, 0L);
        OnlineProperties.instance = null;
        FlappyActivity game = play.start();
        Play.idle(7000);
        assertNotNull(Play.dialog());
        Play.dialog().findViewById(android.R.id.button1).performClick();
        Play.idle(0);
        assertTrue(game.isFinishing());
    }
}
