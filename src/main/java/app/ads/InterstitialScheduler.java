/*
 * Decides when an interstitial is shown, at game start or after game overs.
 * SchedulerConfigListener fills showNow, showOnGo and the cached start slots whenever online
 * properties change. tryShowOnGo either posts a DelayedShowTask or calls showInterstitial at once.
 * showInterstitial shows the first loaded slot and then reloads all candidates. inProgress blocks
 * further shows until onStart clears it.
 */
package app.ads;

import android.os.Handler;
import android.os.SystemClock;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameActivity;
import dk.lantevik.views.GameEventActivity;

import java.util.List;

public final class InterstitialScheduler extends GameStateAdapter implements AdScheduler {
    final AdProvider slotProvider;
    final GameEventActivity activity;
    /**
     * Set, together with showNow, showOnGo and slots, only by SchedulerConfigListener; until it
     * runs they keep their defaults and slots is null.
     */
    int adPercent;
    // Derived from config
    boolean showNow;
    boolean showOnGo;
    final AdSet adSet;
    List<InterstitialSlot> slots;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    private static final Handler handler = new Handler();
    /**
     * Set once a show is in progress and never cleared; logMissedStart reads it.
     */
    private boolean shown;
    private final boolean active = true;
    /**
     * Counts game overs since the last immediate show.
     */
    private int noGoCount;
    public long startTime;
    private boolean startChecked;
    public long lastShowTime;
    /**
     * Set when a slot is shown and cleared in onStart.
     */
    private boolean inProgress;

    public InterstitialScheduler(GameEventActivity activity, AdSet adSet, AdProvider slotProvider) {
        this.activity = activity;
        this.adSet = adSet;
        this.slotProvider = slotProvider;
        activity.addGameStateListener(this);
        OnlineProperties.instance.addListener(new SchedulerConfigListener(this));
        int gameType = AdConfig.hasMinVersion() ? 1 : 0;
        EventLogger.shared.logEventOnce(EventLogger.getPrefix() + "AdGameType" + gameType, 50);
    }

    final List<InterstitialSlot> createSlots(boolean atGameStart) {
        return slotProvider.createSlots(adSet, atGameStart, showNow).pickWeighted();
    }

    @Override
    public final boolean tryShowOnGo(boolean atGameStart) {
        boolean showed = false;
        // Only game overs add to the count.
        if (!atGameStart) {
            noGoCount++;
        }
        // On start the interval check is skipped; otherwise only game over is considered
        if (!atGameStart || !shouldShowOnStart()) {
            if (atGameStart) {
                return showed;
            }
            boolean autoShow = false;
            int gos = noGoCount;
            boolean autoShowOnGo = AdConfig.getAdInt(adSet, "showIntOnGo", 1) > 0;
            int startInterval = AdConfig.getAdInt(adSet, "intIntvStart", 6);
            int interval = AdConfig.getAdInt(adSet, "intIntv", 3);
            int playCount = CloudSettingsHolder.getInstance().get(GameActivity.PLAY_COUNTER).getValue();
            float per10 = startInterval;
            float per30 = interval;
            // The threshold depends on play count, through the points (10, intIntvStart) and (30,
            // intIntv), with defaults 6 and 3.
            float threshold = MathUtils.interpolate(playCount, new MutableVector2(10.0f, per10), new MutableVector2(30.0f, per30));
            // More than 10 plays and showIntOnGo above 0 are also required.
            if (autoShowOnGo && playCount > 10 && gos >= threshold) {
                autoShow = true;
            }
            if (!autoShow) {
                return showed;
            }
        }
        // Recorded for every attempt that gets this far, delayed or not and whether or not an ad
        // is loaded.
        lastShowTime = SystemClock.uptimeMillis();
        boolean candidateForDelay = showNow && (atGameStart || showOnGo);

        if (candidateForDelay) {

            int delay;
            if (atGameStart) {
                delay = AdConfig.getAdInt(adSet, "damin", 1000);
            }else {
                delay = AdConfig.getAdInt(adSet, "dagmin", 500);
            }

            int maxDelay;
            if (atGameStart) {
                maxDelay = AdConfig.getAdInt(adSet, "damax", 1500);
            }else {
                maxDelay = AdConfig.getAdInt(adSet, "dagmax", 1000);
            }
            // The delay lies from the minimum up to, but not including, the maximum; with the
            // defaults at game start it is 1000 plus 0 to 499 ms. The maximum must exceed the
            // minimum, or nextInt throws IllegalArgumentException.
            delay += AppUtils.javaRandom.nextInt(maxDelay - delay);
            handler.postDelayed(new DelayedShowTask(this, atGameStart, ""), delay);
        } else {
            showed = showInterstitial(atGameStart, false, "");
            if (showed) {
                // Only an immediate successful show resets the count; a delayed show leaves it
                // unchanged.
                noGoCount = 0;
            }
        }
        return showed;
    }

    @Override
    public final boolean tryShowOnStart() {
        return this.showInterstitial(true, true, "");
    }

    /**
     * Does nothing new while inProgress is set, and returns true again in that case.
     */
    final boolean showInterstitial(boolean atGameStart, boolean showNow, String adVersionAppendix) {
        // Show ads
        if (!inProgress) {
            final List<InterstitialSlot> candidates;
            if (atGameStart) {
                // During game the slots cached on config change are used
                candidates = slots;
            } else {
                candidates = createSlots(atGameStart);
            }
            // Slots are tried in the order pickWeighted returned, and the first loaded one is
            // shown.
            for (InterstitialSlot slot : candidates) {
                if (slot.isLoaded()) {
                    slot.show(atGameStart, showNow, adVersionAppendix);
                    inProgress = true;
                    break; // Only show one ad
                }
            }
            // Every candidate gets reload after the attempt, whether or not one was shown.
            for (InterstitialSlot slot : candidates) {
                slot.reload();
            }
        }

        if (inProgress) {
            shown = true;
        }

        return inProgress;
    }

    @Override
    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean canLoad() {
        if (slots == null) return false;
        for (InterstitialSlot slot : slots) {
            if (slot.canLoad()) return true;
        }
        return false;
    }

    @Override
    public final boolean isShown() {
        return shown;
    }

    private boolean shouldShowOnStart() {
        // With the defaults, start interstitials are allowed once the play counter reaches 3.
        boolean intAtStart = AdConfig.getAdInt(adSet, "showIntOnStart", 1) > 0;
        int gameCount = CloudSettingsHolder.getInstance().get(GameActivity.PLAY_COUNTER).getValue();
        int showIntStartAt = AdConfig.getAdInt(adSet, "showIntOnStartCnt", 3);
        return intAtStart && gameCount >= showIntStartAt;
    }


    @Override
    public final void logMissedStart() {
        // Logs at most once per scheduler, because startChecked is then set. The delay is rounded
        // down to a multiple of 5, for example 13 becomes 10.
        if (!startChecked && shouldShowOnStart() && !shown) {
            int reasonableDelay = AdReloadTimer.toReloadDelay(SystemClock.uptimeMillis() - startTime) / 5 * 5;
            EventLogger.shared.
                    logRecord(new EventRecord(EventLogger.getPrefix() + "AdMissedStartInt" + adSet.getCode(), 1, reasonableDelay), 1);
        }
        startChecked = true;
    }

    @Override
    public long getLastShowTime() {
        return lastShowTime;
    }

    @Override
    public void onStart() {
        // A new start clears inProgress, so showInterstitial can show again.
        inProgress = false;
    }

    @Override
    public void onPause() {

    }
}
