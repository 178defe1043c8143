package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.privemex.flappyowlgame.R;
import com.google.common.base.Optional;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;
import dk.lantevik.views.GameEventActivity;

import java.util.Random;

public final class AdManager extends GameStateAdapter {
    /**
     * Assigned only in start(); isEnabled and currentAdSet fall back to false and AdSet.NONE while
     * it is null.
     */
    public static AdManager instance;
    public AdScheduler scheduler;
    public AdSet adSet;
    public final AdPlacementConfig config;
    public AdSlot bannerAd;
    public Optional<AdHolder> tabletLargeAd;
    Optional<InterstitialAdController> interstitial;
    Optional<AdHolder> largeAd;
    private AdSlot dialogBanner;
    /**
     * Records the AdConfig.shouldShowAds result from the last setUpAds; AdManagerConfigListener
     * compares it with the current value to decide whether to set up again.
     */
    boolean adsEnabled;
    public final boolean fullMode;
    private final int adStubId;
    private final GameEventActivity activity;
    private final boolean showDialog;
    private final AdProvider slotProvider;

    /**
     * For an instance created by start(), which passes fullMode as false, this returns false.
     */
    public static boolean isEnabled() {
        return instance != null && instance.fullMode;
    }

    public AdManager(GameEventActivity activity, boolean fullMode, boolean showDialog, int adStubId, AdPlacementConfig config, AdProvider slotProvider) {
        this.activity = activity;
        this.adStubId = adStubId;
        this.slotProvider = slotProvider;
        // start() passes false here.
        this.fullMode = fullMode;
        this.showDialog = showDialog;
        this.config = config;
        // Runs only when the config has no layout params. The call changes the config object that
        // was passed in, and the banner built in setUpAds later receives its layoutParams.
        if (config.layoutParams.isEmpty()) {
            config.addBottomCenterLayout();
        }
    }

    /**
     * Can run more than once, from start() and from the config listener; each run picks a new ad
     * set and replaces the slot fields.
     */
    final void setUpAds() {
        adsEnabled = AdConfig.shouldShowAds();
        boolean adActive = AdConfig.shouldShowAds();
        // A set is drawn only if ads are active and a roll from 0 to 99 is below adsets.perc; with
        // the default 0 the roll never passes, and with 30 it passes for 30 of 100 values.
        int adPercent = OnlineProperties.instance.readInt("adsets.perc", 0);
        int rand = AppUtils.javaRandom.nextInt(100);
        AdSet set;
        if (adActive && rand < adPercent) {
            int setCount = config.setCount;
            // The number of candidate sets is the smaller of config.setCount and the online
            // adsets.cnt, which defaults to setCount.
            int count = Math.min(setCount, OnlineProperties.instance.readInt("adsets.cnt", setCount));
            AdSet[] sets = {AdSet.SET1, AdSet.SET2, AdSet.SET3, AdSet.SET4};
            // Equal weights for every active set
            int[] weights = new int[count];
            for (int index = 0; index < weights.length; index++) {
                weights[index] = 1;
            }
            Random random = AppUtils.javaRandom;
            // With every weight at 1 the total equals count, so target is uniform in the range
            // from 0 up to count.
            float totalWeight = 0.0F;
            for (int index = 0; index < weights.length; index++) {
                if (weights[index] < 0) {
                    throw new IllegalStateException("negative weight not allowed");
                }
                totalWeight += (float) weights[index];
            }
            float target = random.nextFloat() * totalWeight;
            float weightSum = 0.0F;
            int index = 0;
            // Walks the running sum until it reaches target. For example, with count 3 and target
            // 1.4 the sums are 1 and then 2, which selects index 1, SET2. With count 0 the first
            // check throws.
            while (true) {
                if (index >= weights.length) {
                    throw new IllegalStateException("Unable to select random weigthed number, input array size: "
                            + weights.length);
                }
                weightSum += (float) weights[index];
                if (weightSum >= target) {
                    set = sets[index];
                    break;
                }
                index++;
            }
        } else {
            set = AdSet.NONE;
        }
        adSet = set;
        // Same lock as start(), so rebuilding the ad objects cannot overlap creation of the
        // instance.
        synchronized (LockHolder.getLock()) {
            if (fullMode) {
                EventLogger.INSTANCE.logEvent(EventLogger.getPrefix() + "AdSetActStart" + adSet.getCode(), 20);

                ViewStub adStub = (ViewStub) activity.findViewById(adStubId);
                ViewGroup adView;
                // Inflates the stub when it is still present; after a first inflation the stub is
                // gone, so the view is looked up by AdLayoutIds.adview instead.
                adView = adStub == null ? (ViewGroup) activity.findViewById(AdLayoutIds.adview) : (ViewGroup) adStub.inflate();
                bannerAd = new AdSlotView(activity, adView, config.primaryProvider, adSet, AdSize.BANNER, config.kidsMode, "Nor", config.layoutParams);

                // Large ads
                largeAd = Optional.of(createLargeAd());
                // Tablets, at 600 dp wide or more, get a second, separate large ad holder.
                if (isTablet()) {
                    tabletLargeAd = Optional.of(createLargeAd());
                } else {
                    tabletLargeAd = Optional.absent();
                }

                // Listen for game state changes
                activity.addGameStateListener(this);

                interstitial = Optional.of(new InterstitialAdController(activity, slotProvider, adSet));

                scheduler = new InterstitialScheduler(activity, adSet, slotProvider);

                // The dialog banner is built only when dialogs are enabled and adDiaRes exceeds 2;
                // a missing key gives Integer.MAX_VALUE, which passes.
                if (showDialog && AdConfig.getAdInt(adSet, "adDiaRes", Integer.MAX_VALUE)>2) {
                    if (fullMode) {
                        Context context = activity.getApplicationContext();
                        dialogBanner = new AdSlotView(activity, new FrameLayout(context),
                                config.secondaryProvider, adSet, AdSize.BANNER, config.kidsMode, "Dia");
                        dialogBanner.disableFallback();
                    } else {
                        if (dialogBanner instanceof EmptyAdView == false) {
                            dialogBanner = new EmptyAdView(activity.getApplicationContext());
                        }
                    }
                }

            } else {
                // In the non-full branch the interstitial and the game state listener are not
                // assigned, so any values from an earlier run stay as they were.
                largeAd = Optional.absent();
                tabletLargeAd = Optional.absent();
                bannerAd = new EmptyAdView(activity.getApplicationContext());
                dialogBanner = new EmptyAdView(activity.getApplicationContext());
                scheduler = new NoOpAdScheduler();
            }
        }
    }

    public static boolean isTablet() {
        return DisplayMetricsManager.getWidthDp() >= 600;
    }

    /**
     * Each call creates a new holder for the current adSet, so it must run after adSet has been
     * assigned.
     */
    public final AdHolder createLargeAd() {
        return new AdHolder(activity, config.primaryProvider, adSet, AdSize.LARGE_RECT, config.kidsMode);
    }

    public static AdSet currentAdSet() {
        return instance != null ? instance.adSet : AdSet.NONE;
    }

    /**
     * Returns null when largeAd is absent, as it is in non-full mode.
     */
    public final AdHolder getLargeAd() {
        return largeAd.orNull();
    }

    // ------ Factory methods -------------------------------------------------------

    public static void start(GameEventActivity activity, AdPlacementConfig config, AdProvider slotProvider) {
        // instance is assigned before setUpAds runs, and the properties listener is added only
        // after setup has finished.
        synchronized (LockHolder.getLock()) {
            instance = new AdManager(activity, false, true, R.id.adstub, config, slotProvider);
            AdManager.instance.setUpAds();
            OnlineProperties.instance.addListener(new AdManagerConfigListener(AdManager.instance));
        }
    }

    // ------------- Unused game listener methods --------------------------------------------------------

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * True while the activity is not finishing.
     */
    public final boolean isActivityRunning() {
        return !activity.isFinishing();
    }
}
