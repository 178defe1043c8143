/*
 * Base activity whose onCreate sets up display metrics, the subclass initialize hook, crash and
 * diagnostics reporting, a start counter and analytics when the tracker is still null. It tracks
 * whether it is resumed and keeps a list of Runnables, reached through getPendingTasks, that run
 * at the next onResume.
 */
package dk.lantevik.views;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.privemex.flappyowlgame.FlappyActivity;

import app.ads.CloudSettingsHolder;
import app.ads.CrashReporter;
import app.ads.DiagnosticsReporter;
import app.ads.DisplayMetricsManager;
import app.ads.FontProvider;
import app.ads.MaskedInt;
import app.ads.PrefKey;

import dk.lantevik.resources.CloudSettingsManagerIf.PrefKeyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the game's activities: settings, display metrics, start counting, analytics and the
 * tasks deferred while the activity is paused.
 */
public abstract class GameActivity extends Activity implements FontProvider {

    /**
     * Sum-policy counters starting at zero; startCount is incremented on every onCreate, including
     * each re-creation of the activity.
     */
    public static final PrefKey<MaskedInt> startCountKey = new PrefKey<MaskedInt>("startCount", PrefKeyType.Sum, MaskedInt.zero, MaskedInt.class);
    public static final PrefKey<MaskedInt> PLAY_COUNTER = new PrefKey<MaskedInt>("playCount", PrefKeyType.Sum, MaskedInt.zero, MaskedInt.class);
    public static final PrefKey<Integer> lastVersionCodeKey = new PrefKey<Integer>("lastVersionCode", PrefKeyType.Max, 0, Integer.class);
    public static final String FIRST_VERSION_CODE_KEY = "firstVersionCode";
    public static final String initialVersionCodeKey = FIRST_VERSION_CODE_KEY;
    protected static Tracker tracker;
    private static int activityCount;

    public DensityConfig densityConfig;
    public int activityId;
    public boolean gameLoaded;
    public boolean activityResumed;
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public static List<Runnable> getPendingTasks(GameActivity activity) {
        return activity.pendingTasks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter is static, so each instance in the process gets a distinct id: 1, 2, 3 and
        // so on.
        activityId = ++activityCount;
        // This runs before initialize(), so subclass set-up already has display metrics.
        DisplayMetricsManager.initialise(getWindowManager().getDefaultDisplay());
        initialize();
        CrashReporter.init(this);
        DiagnosticsReporter.start(getApplicationContext(), this);
        CloudSettingsHolder.getInstance().increment(startCountKey);
        // tracker is static and checked for null, so once it is set, later activities skip
        // analytics set-up.
        if (tracker == null) {
            initAnalytics();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
        // The tasks are copied and the list cleared before any runs, so a task that queues another
        // adds it for the next resume rather than changing the list being iterated.
        final List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
    }

    public boolean isPaused() {
        // Also true before the first onResume, because the flag starts false.
        return !activityResumed;
    }

    /** Touches reach the game only once it has loaded. */
    public boolean isReady() {
        return gameLoaded;
    }

    public float getScaleFactor() {
        // Example: a 240 dpi screen reports a density of 1.5.
        return getResources().getDisplayMetrics().density;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void onLoadingStep() {
    }

    protected void initialize() {
    }

    protected void initDefaultSettings() {
    }

    protected void initAnalytics() {
        FlappyActivity.setupAnalytics(getApplicationContext());
    }

    protected String getAnalyticsTag() {
        return getClass().getSimpleName();
    }
}
