package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.ads.CloudKeys;
import app.ads.CloudSettingsHolder;
import app.ads.OnlineProperties;
import dk.lantevik.resources.SettingsHolder;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    private Path properties;
    private GameServer server;
    private Play running;

    @Before
    public void serveProperties() throws Exception {
        properties = Files.createTempFile("online", ".properties");
        server = new GameServer(0, properties);
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        FlappyActivity.initSettings(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        running.quit();
        server.stop();
    }

    /** Closes the app started before, then starts it afresh up to the loaded game. */
    private FlappyActivity launch(String onlineProperties) throws Exception {
        if (running != null) {
            running.quit();
        }
        Files.write(properties, onlineProperties.getBytes());
        CloudSettingsHolder.getInstance().set(CloudKeys.timestampKey, 0L);
        OnlineProperties.instance = null;
        running = new Play();
        return running.start();
    }

    @Test
    public void soundSwitchedOffStaysOffAfterARestart() throws Exception {
        FlappyActivity game = launch("");
        SettingsHolder.getPrefs().setBoolean(R.string.prefKeySoundOn, true);
        game.onOptionsItemSelected(new RoboMenuItem(FlappyActivity$MenuItems.MENU_ALL_SOUND.ordinal()));

        launch("");
        assertFalse(SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
    }

    @Test
    public void messageOfTheDayNumberIsStoredOnceShownAndClearedByMinusOne() throws Exception {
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
}
