/*
 * Exercises the highscore list, name change, radius choice, server failure and event posting
 * against a GameServer started for each test on Play's default properties file. startAs launches
 * the game and sets the player's name, best score and radius. openList fires the game's
 * SHOW_HIGHSCORE event, builds the HighscoreActivity from the intent the game starts and waits for
 * the list. otherPlayer sends list requests straight to the server, so other entries exist before
 * the player looks. The @After method stops the server and removes the game's window.
 */
package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.BundleData;
import app.ads.Engine;
import app.ads.EventLogger;
import app.ads.HighscoreEntry;
import app.ads.HighscoreManager;
import app.ads.LocationResolver;
import app.ads.ScoreListLoader;
import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.highscore.HighscoreActivity;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.highscore.HighscorePreferenceManager.Radius;
import server.GameServer;

/** The highscores, online properties and events against the game's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

    private GameServer server;
    private FlappyActivity game;

    @Before
    public void startServer() throws IOException {
        // Unlike FlappyActivityTest, nothing here rewrites the served properties file.
        server = new GameServer(0, Paths.get(Play.propertiesFile));
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServerAndGame() {
        server.stop();
        // game stays null if a test fails before starting it, and the window removal is then
        // skipped.
        if (game != null) {
            quit(game);
        }
    }

    /** Closes the game's window, which ends its render thread. */
    private static void quit(FlappyActivity game) {
        game.getWindowManager().removeViewImmediate(game.getWindow().getDecorView());
    }

    /** Another player's list request, as the game sends it; returns the list. */
    private String otherPlayer(String device, int score, String country) throws IOException {
        // The score travels in the query, so one call both submits the other player's score and
        // returns the list. Only device, score and country vary between calls, and they go into
        // the URL unencoded, so they must be URL-safe.
        return ScoreListLoader.readUrl(new URL("http://127.0.0.1:" + server.getPort() + "/highscore/php/getHighscores.php?deviceid="
                + device + "&name=" + device + "&score=" + score + "&country=" + country + "&city=C&zipcode=1&type=global")).toString();
    }

    /** Starts the game as the player with the given name, best score and radius. */
    private void startAs(String name, int best) throws Exception {
        game = new Play().start();
        HighscorePreferenceManager.setHighscoreName(name);
        HighscorePreferenceManager.setAllTimeGreatestScore(best);
        HighscorePreferenceManager.setRadius(Radius.Global);
        HighscoreManager.getInstance().tables.clear(); // a fresh process holds no list yet
    }

    /** Opens the highscores as the game-over screen does and goes on to the loaded list. */
    private static HighscoreActivity openList() throws Exception {
        // Dispatching the event and idling lets the game's handler start the highscore activity.
        // Robolectric only records started intents, so the intent is read back from the
        // application shadow and the activity is built from it by hand.
        Engine.eventBus.dispatch(UiEventCode.SHOW_HIGHSCORE, new BundleData());
        Play.idle(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HighscoreActivity highscores = Robolectric.buildActivity(HighscoreActivity.class, intent).setup().get();
        // Continue leaves the rank screen for the list itself.
        highscores.findViewById(R.id.btnhsrankContinue).performClick();
        awaitList(highscores);
        return highscores;
    }

    /**
     * Polls every 20 ms for up to 250 rounds while the loading view is visible and reads exactly
     * "Loading...". It stops early on any other text, such as the failure text, and returns
     * without failing on timeout, leaving the assertions after it to catch that.
     */
    private static void awaitList(HighscoreActivity highscores) throws InterruptedException {
        TextView loading = highscores.findViewById(R.id.highscore_loading);
        for (int i = 0; i < 250 && loading.getVisibility() == View.VISIBLE && "Loading...".equals(loading.getText().toString()); i++) {
            Play.idle(20);
        }
    }

    /** The rows of the shown list: rank, name, score. */
    private static String rows(HighscoreActivity highscores) {
        ListView list = highscores.findViewById(R.id.highscore_list);
        StringBuilder rows = new StringBuilder();
        // Gives an empty string when the list is hidden. Each row is built through the adapter
        // with no recycled view, with a space after rank and name and "|" after the score, e.g.
        // "1.  Ann 70|".
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[] {R.id.hs_entry_rank, R.id.hs_entry_name, R.id.hs_entry_score}) {
                rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.hs_entry_score ? "|" : " ");
            }
        }
        return rows.toString();
    }

    private static String text(HighscoreActivity highscores, int id) {
        return ((TextView) highscores.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsTheServersScoresInRankOrderWithThePlayersBest() throws Exception {
        // Scores 70 and 20 are on the server before the start, so the player's 40 must land
        // between them, and entry 1 must be marked as the player's own.
        otherPlayer("Ann", 70, "SE");
        otherPlayer("Bo", 20, "DK");
        startAs("Me", 40);
        HighscoreActivity highscores = openList();
        assertEquals("Greatest in the World", text(highscores, R.id.hsTitle));
        assertEquals("1.  Ann 70|2.  Me 40|3.  Bo 20|", rows(highscores));
        ListView list = highscores.findViewById(R.id.highscore_list);
        assertTrue(((HighscoreEntry) list.getAdapter().getItem(1)).own);

        highscores.findViewById(R.id.btnHsOk).performClick();
        assertTrue(highscores.isFinishing());
    }

    @Test
    public void aChangedNameIsCleanedAndReachesTheServerAndTheList() throws Exception {
        // With an empty name, opening the list leads to the name dialog that Play.dialog finds.
        startAs("", 40);
        HighscoreActivity highscores = openList();
        AlertDialog nameDialog = (AlertDialog) Play.dialog();
        ((EditText) nameDialog.findViewById(R.id.username_edit)).setText("New\nName");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Play.idle(0);
        // The newline typed into the name comes back as an underscore.
        assertEquals("New_Name", HighscorePreferenceManager.getHighscoreName(""));

        String othersList = "";
        // Polls the server through another player's request for up to 250 rounds of 20 ms until
        // the cleaned name and score appear newline-separated. The assertion carries the last list
        // as its message.
        for (int i = 0; i < 250 && !othersList.contains("New_Name\n40\n"); i++) {
            Thread.sleep(20);
            othersList = otherPlayer("Cy", 10, "SE");
        }
        assertTrue(othersList, othersList.contains("New_Name\n40\n"));
        highscores.findViewById(R.id.btnHsRefresh).performClick();
        awaitList(highscores);
        assertTrue(rows(highscores), rows(highscores).contains("New_Name 40|"));
    }

    @Test
    public void theChosenRadiusIsStoredAndSentWithTheListRequest() throws Exception {
        startAs("Me", 40);
        // Ann's country differs from the resolved one and Cy's matches it. The global list
        // therefore shows all three, and the country list only the player and Cy.
        otherPlayer("Ann", 70, "Elsewhere");
        otherPlayer("Cy", 30, LocationResolver.getInstance().country);
        HighscoreActivity highscores = openList();
        assertEquals("1.  Ann 70|2.  Me 40|3.  Cy 30|", rows(highscores));

        highscores.findViewById(R.id.btnHsRadius).performClick();
        Dialog radius = Play.dialog();
        // Choosing Country and confirming stores the radius and reloads the list, which awaitList
        // then waits for.
        radius.findViewById(R.id.radiusDialogCountry).performClick();
        radius.findViewById(R.id.btnSlideAndFlyDialog1).performClick();
        assertEquals(Radius.Country, HighscorePreferenceManager.getRadius());
        awaitList(highscores);
        assertEquals("Greatest in the Country of " + LocationResolver.getInstance().country, text(highscores, R.id.hsTitle));
        assertEquals("1.  Me 40|2.  Cy 30|", rows(highscores));
    }

    @Test
    public void aServerThatFailsGivesTheFailureText() throws Exception {
        startAs("Me", 40);
        // With the server stopped before the list opens, the request fails, and awaitList returns
        // once the text is no longer "Loading...".
        server.stop();
        HighscoreActivity highscores = openList();
        assertTrue(text(highscores, R.id.highscore_loading).startsWith("Sorry, error loading highscores."));
    }

    @Test
    public void anEventPostCarriesItsEventsAndAChecksum() throws Exception {
        game = new Play().start();
        EventLogger.INSTANCE.logEvent("HsTest", 1);
        Map<String, String> post = null;
        // Event posting runs apart from the test thread, so this waits up to 250 rounds of 20 ms
        // for the server to record a post whose e0 is HsTest.
        for (int i = 0; i < 250 && post == null; i++) {
            Thread.sleep(20);
            post = server.events.stream().filter(e -> "HsTest".equals(e.get("e0"))).findFirst().orElse(null);
        }
        // f and n0 must both be "1", and the checksum must be 32 lowercase hex digits.
        assertEquals("1", post.get("f"));
        assertEquals("1", post.get("n0"));
        assertTrue(post.get("checksum"), post.get("checksum").matches("[0-9a-f]{32}"));
    }
}
