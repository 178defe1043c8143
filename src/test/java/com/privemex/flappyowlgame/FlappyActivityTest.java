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
import java.util.List;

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

    private Path properties;
    private GameServer server;

    /** Each launch fetches the online properties afresh from the server stand-in. */
    @Before
    public void serveProperties() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
        server.stop();
    }

    private static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        Play.texts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    @Test
    public void launchReachesTheTitleSceneWithTheGameLoaded() throws Exception {
        FlappyActivity game = new Play().start();
        assertTrue(game.gameLoaded);
        assertNotNull(GameContext.state);
        assertFalse(GameContext.state.flagH);
        assertNull(game.findViewById(R.id.loadingImage));
    }

    @Test
    public void eachMenuItemDoesWhatItSays() throws Exception {
        Files.write(properties, "messageNumber.trial=3\nmessage.trial=Hello\n".getBytes());
        Play play = new Play();
        FlappyActivity game = play.start();
        if (Play.dialog() != null) {
            Play.dialog().dismiss();
        }
        List<MenuItem> items = play.menu();
        assertEquals(4, items.size());
        game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, items.get(0));
        assertTrue(text(Play.dialog()).contains("Hello"));
        Play.dialog().dismiss();
        game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, items.get(1));
        Play.idle(0);
        assertTrue(text(Play.dialog()).contains("Credits"));
        Play.dialog().dismiss();

        boolean sound = SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn);
        String soundTitle = items.get(2).getTitle().toString();
        game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, items.get(2));
        assertEquals(!sound, SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
        assertFalse(soundTitle.equals(play.menu().get(2).getTitle().toString()));
        if (sound) {
            assertEquals(3, play.menu().size());
            game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, play.menu().get(2));
        }
        boolean music = SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn);
        String musicTitle = play.menu().get(3).getTitle().toString();
        game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, play.menu().get(3));
        assertEquals(!music, SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn));
        assertFalse(musicTitle.equals(play.menu().get(3).getTitle().toString()));
    }

    @Test
    public void theExpiredDialogShowsForAnExpiredVersionOnly() throws Exception {
        int versionCode = AppInfo.instance.versionCode;
        Files.write(properties, ("expiredVersionCode=" + (versionCode - 1) + "\n").getBytes());
        new Play().start();
        Play.idle(7000);
        assertNull(Play.dialog());

        Files.write(properties, ("expiredVersionCode=" + versionCode + "\n").getBytes());
        CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, 0L);
        OnlineProperties.instance = null;
        FlappyActivity game = new Play().start();
        Play.idle(7000);
        assertNotNull(Play.dialog());
        Play.dialog().findViewById(android.R.id.button1).performClick();
        assertTrue(game.isFinishing());
    }
}
