/*
 * Hosts the game under Robolectric with an activity stack that imitates Android's. launch resolves
 * an intent to its activity class, stops the top activity and pushes the new controller with its
 * intent; close pops both and hands the finished activity's result to the one below. play reads
 * actions from stdin and feeds them to the shown dialog or the top activity as touches, keys,
 * trackball presses, menu choices or button clicks. After each action it idles and prints the
 * screen, and show also launches this package's started intents and closes finishing activities.
 * start, idle, draw, dialog and texts are shared with the tests.
 */
package com.privemex.flappyowlgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.GameContext;
import app.ads.GameStateManager;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.opengl.GLSurfaceView;
import server.GameServer;

/**
 * The start command: hosts the game under Robolectric as Android would, takes a user's actions
 * from stdin and prints what the screen shows after each. Not a test; run through main.
 * Actions: tap [x y] | key CODE | ball | back | menu | item TITLE | button TEXT | wait MS | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    /**
     * Relative to the working directory; main falls back to it and HighscoresTest serves it.
     */
    static final String propertiesFile = "stubs/server/online.properties";

    /**
     * activities and intents are always pushed and popped together, so their tops belong to the
     * same activity; close depends on that to return a result with the right intent.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    /**
     * Static because the create listener set in playMusic is static; copy-on-write so that
     * musicPlays can iterate while players are added.
     */
    private static final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    public static void main(String[] args) {
        // The first argument picks the properties file. JUnitCore then runs the @Test method below
        // under the Robolectric runner, and the exit code is 0 only when it passed.
        System.setProperty("play.properties", args.length > 0 ? args[0] : propertiesFile);
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameServer server = new GameServer(0, Paths.get(System.getProperty("play.properties", propertiesFile)));
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        View window = start().getWindow().getDecorView();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Ends at end of input, or once every activity has closed, e.g. after back finishes the
        // last one.
        for (String line; (line = in.readLine()) != null && !activities.isEmpty(); ) {
            // Splits into at most two parts, so item titles and button texts may contain spaces.
            String[] word = line.trim().split("\\s+", 2);
            String arg = word.length > 1 ? word[1] : "";
            System.out.println("> " + line.trim());
            switch (word[0]) {
                case "tap": {
                    // Without coordinates the tap lands at the window's centre, e.g. 240 400 in a
                    // 480 by 800 window.
                    String[] xy = arg.isEmpty() ? new String[] {"" + window.getWidth() / 2, "" + window.getHeight() / 2} : arg.split("\\s+");
                    touch(MotionEvent.ACTION_DOWN, xy);
                    touch(MotionEvent.ACTION_UP, xy);
                    break;
                }
                case "key":
                    key(Integer.parseInt(arg));
                    break;
                case "ball":
                    ball();
                    break;
                case "back":
                    key(KeyEvent.KEYCODE_BACK);
                    break;
                case "menu":
                    for (MenuItem item : menu()) {
                        System.out.println("menu: " + item.getTitle());
                    }
                    break;
                case "item":
                    for (MenuItem item : menu()) {
                        if (item.getTitle().toString().equalsIgnoreCase(arg)) {
                            // Every visible item whose title matches, ignoring case, is selected
                            // on the top activity.
                            top().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                        }
                    }
                    break;
                case "button": {
                    Dialog dialog = dialog();
                    // Searches the shown dialog if there is one, else the top activity's window;
                    // no match does nothing.
                    Button button = button(dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView(), arg);
                    if (button != null) {
                        button.performClick();
                    }
                    break;
                }
                case "wait":
                    idle(Long.parseLong(arg));
                    break;
                case "quit":
                    quit();
                    // continue skips idle and show, since no activity remains, and the loop
                    // condition then ends the loop.
                    continue;
                default:
                    System.out.println("actions: tap [x y] | key CODE | ball | back | menu | item TITLE | button TEXT | wait MS | quit");
            }
            // After every action the looper and the game's threads get 100 ms before the screen is
            // printed.
            idle(100);
            show();
        }
        quit();
        server.stop();
    }

    /** Launches the app from its launcher intent, draws its window once and creates the GL surface. */
    FlappyActivity start() throws InterruptedException {
        // The media hooks go in before the launch so that players created during startup are
        // recorded.
        playMusic();
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        FlappyActivity game = (FlappyActivity) top();
        View window = game.getWindow().getDecorView();
        // One draw and idle let layout and after-draw callbacks run. The GL surface's created and
        // changed callbacks are then called by hand with the window's size.
        draw(window);
        idle(0);
        GLSurfaceView surface = game.surfaceManager.surfaceView;
        surface.surfaceCreated(surface.getHolder());
        surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, window.getWidth(), window.getHeight());
        // Waits up to 1200 rounds of at least 50 ms for gameLoaded and a game state, and returns
        // the activity even if neither arrived.
        for (int i = 0; i < 1200 && (!game.gameLoaded || GameContext.state == null); i++) {
            idle(50);
        }
        return game;
    }

    /** Draws the window once, as the screen does. */
    public static void draw(View window) {
        // The bitmap takes the window's size, so the window must already have been laid out with a
        // nonzero width and height.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    Activity top() {
        // With the stack empty, peek gives null and this throws; play and show check the stack
        // first.
        return activities.peek().get();
    }

    /** Starts the activity an intent names, as Android does, and stops the one below. */
    private void launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type;
        try {
            // The resolved activity name is loaded by reflection and must be an Activity subclass.
            type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!activities.isEmpty()) {
            // The previous top is only paused and stopped, not destroyed, so close can restart it
            // later.
            activities.peek().pause().stop();
        }
        activities.push(Robolectric.buildActivity(type, intent));
        intents.push(intent);
        // setup takes the new activity through create, start and resume until it is visible.
        activities.peek().setup();
    }

    void quit() {
        while (!activities.isEmpty()) {
            close();
        }
    }

    /** Closes the top activity and hands its result to the one below. */
    void close() {
        ActivityController<? extends Activity> done = activities.pop();
        Intent intent = intents.pop();
        // The activity is taken before teardown so that its result code and intent can still be
        // read afterwards.
        Activity finished = done.get();
        done.pause().stop().destroy();
        if (!activities.isEmpty()) {
            activities.peek().restart();
            // receiveResult matches the result to its request by this intent, which is why the
            // intent popped with the activity is passed.
            shadowOf(top()).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            activities.peek().resume();
        }
    }

    /** Runs the main looper for the given time while the game's own threads run. */
    public static void idle(long millis) throws InterruptedException {
        // Each round sleeps for real so that the game's threads run, then advances the paused main
        // looper 10 ms, which also moves the clock uptimeMillis reads; idle(100) makes about ten
        // rounds. A round always runs at least once, so idle(0) still runs pending main-thread
        // work.
        long end = SystemClock.uptimeMillis() + millis;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (SystemClock.uptimeMillis() < end);
    }

    private void touch(int action, String[] xy) {
        long now = SystemClock.uptimeMillis();
        // Down and up share the same time and carry no meta state; each event is recycled after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
        target().dispatchTouchEvent(event);
        event.recycle();
    }

    private void key(int code) throws InterruptedException {
        Window.Callback target = target();
        // Down, a hold over frames, then up, so the game sees the key pressed during at least one
        // update.
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        hold();
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** A trackball press through the activity's trackball dispatch. */
    private void ball() throws InterruptedException {
        // Trackball events go to the top activity even while a dialog shows, unlike touches and
        // keys.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
            event.setSource(InputDevice.SOURCE_TRACKBALL);
            top().dispatchTrackballEvent(event);
            event.recycle();
            if (action == MotionEvent.ACTION_DOWN) {
                hold();
            }
        }
    }

    /** Holds a press as a user does: while the shown game starts two frames, so one frame's update sees it. */
    private void hold() throws InterruptedException {
        // Only a loaded game is held; otherwise the press is released at once. Each round posts an
        // empty task to the renderer and waits up to 100 rounds of idle(20) for it, so a stalled
        // renderer makes the hold give up instead of hanging.
        if (top() instanceof FlappyActivity && ((FlappyActivity) top()).gameLoaded) {
            for (int i = 0; i < 2; i++) {
                FutureTask<Void> frame = new FutureTask<>(() -> null);
                ((FlappyActivity) top()).surfaceManager.renderer.post(frame);
                for (int wait = 0; wait < 100 && !frame.isDone(); wait++) {
                    idle(20);
                }
            }
        }
    }

    /** The device's part of music: tells Robolectric's MediaPlayer that each source holds a half-second clip, and keeps the players made. */
    public static void playMusic() {
        // Cleared on each start, so musicPlays sees only the players of the latest start.
        players.clear();
        // Every data source reports a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Whether a player that the game made plays now. */
    public static boolean musicPlays() {
        for (ShadowMediaPlayer player : players) {
            // One player in STARTED is enough; paused, stopped or completed players do not count.
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** The shown dialog, else the top activity: what a user's touch or key reaches. */
    private Window.Callback target() {
        Dialog dialog = dialog();
        return dialog != null ? dialog : top();
    }

    List<MenuItem> menu() {
        // The menu is rebuilt through create and prepare on every call, so titles follow the
        // current state. Hidden items are left out, so an index into this list shifts when an item
        // hides.
        Menu menu = new RoboMenu(top());
        top().onCreateOptionsMenu(menu);
        top().onPrepareOptionsMenu(menu);
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
            }
        }
        return items;
    }

    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs newest first and returns the first still showing, so a dialog
        // opened over another wins, and dismissed ones are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Button button(View view, String text) {
        // Depth-first in child order, returning the first match; hidden buttons never match and
        // case is ignored.
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** The visible texts below a view; buttons in brackets. */
    static void texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each dialog or screen prints on one line; empty texts are
            // skipped.
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            out.append(view instanceof Button ? " [" + text + "]" : " \"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Prints what the screen shows: started activities and intents, the top activity, dialogs. */
    private void show() {
        // Drains every intent started since the last call; those aimed at this package are
        // launched on the stack, the others only printed.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent);
            if (RuntimeEnvironment.getApplication().getPackageName().equals(intent.getComponent() == null ? null : intent.getComponent().getPackageName())) {
                launch(intent);
            }
        }
        // Finishing activities close from the top down, each handing its result below; e.g. after
        // a click that finishes the highscores, the game is top again.
        while (!activities.isEmpty() && top().isFinishing()) {
            System.out.println("finished: " + top().getClass().getSimpleName());
            close();
        }
        if (activities.isEmpty()) {
            return;
        }
        Activity activity = top();
        StringBuilder line = new StringBuilder("screen: " + activity.getClass().getSimpleName());
        if (activity instanceof FlappyActivity) {
            line.append(game((FlappyActivity) activity));
        } else {
            texts(activity.getWindow().getDecorView(), line);
        }
        System.out.println(line);
        // Every dialog still showing is printed, oldest first.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                StringBuilder text = new StringBuilder("dialog:");
                texts(dialog.getWindow().getDecorView(), text);
                System.out.println(text);
            }
        }
    }

    private static String game(FlappyActivity activity) {
        // The scene is the current screen's class when set. Otherwise it comes from the game
        // state, checked in this order: none, crashed, playing, then title, so a crashed game
        // reads crashed even while started.
        if (!activity.gameLoaded) {
            return " loading";
        }
        GameStateManager manager = GameStateManager.instance;
        String scene = manager.currentScreen != null ? manager.currentScreen.getClass().getSimpleName()
                : GameContext.state == null ? "none" : GameContext.state.crashed ? "crashed" : GameContext.state.started ? "playing" : "title";
        return " game: " + scene + (GameContext.state != null ? " score " + GameContext.state.getScore() : "")
                + " best " + HighscorePreferenceManager.getGreatestScore() + (musicPlays() ? " music playing" : " music silent");
    }
}
