/*
 * Loads and shows AdMob interstitials for one AdSet. InterstitialListener writes load results back
 * into the fields here. tryShow logs a press with a bid score and shows the ad if loaded. It then
 * reloads when admobMultInt is set. AdmobInterstitialSlot reads isLoaded and loadFailed and can
 * trigger reloads.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.common.base.Strings;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameEventActivity;

/**
 * Owns one AdMob InterstitialAd and replaces it on every load. autoMode stays true until the first
 * show or reload. While it is true, a finished load calls slotProvider.onInterstitialLoaded.
 */
public final class InterstitialAdController {

    /**
     * Replaced by each loadAd, so code holding an earlier reference keeps the old ad.
     */
    InterstitialAd interstitial;
    private AdRequest adRequest;
    boolean autoMode;
    /**
     * Cleared at the start of each loadAd and set by InterstitialListener.onAdFailedToLoad.
     */
    boolean loadFailed;
    /**
     * Tag of the latest tryShow; InterstitialListener uses it when it logs a click.
     */
    String adName;
    final AdProvider slotProvider;
    final GameEventActivity activity;
    final AdSet adSet;
    /**
     * -1 when the last show was not bid-eligible; InterstitialListener uses it to choose the
     * click-log priority.
     */
    int bidScore;

    public InterstitialAdController(GameEventActivity activity, AdProvider slotProvider, AdSet adSet) {
        this.activity = activity;
        this.slotProvider = slotProvider;
        this.adSet = adSet;
        // Set before the first load so that this load's completion calls onInterstitialLoaded.
        this.autoMode = true;
        loadAd(activity, adSet);
    }

    /**
     * The listener is attached before loadAd is called, so no callback from this request is
     * missed.
     */
    final void loadAd(Activity activity, AdSet adSet) {
        loadFailed = false;

        interstitial = new InterstitialAd(activity);

        InterstitialAd interstitial = this.interstitial;

        // Publisher ID Resolution
        int pubIdRes;
        // Each AdSet maps to its own ad unit resource; any value without a case throws
        // IllegalStateException.
        switch (adSet) {
            case NONE:
                pubIdRes = ResourceIds.admob_publisherid_interstitial;
                break;
            case SET1:
                pubIdRes = ResourceIds.admob_publisherid_interstitial_set1;
                break;
            case SET2:
                pubIdRes = ResourceIds.admob_publisherid_interstitial_set2;
                break;
            case SET3:
                pubIdRes = ResourceIds.admob_publisherid_interstitial_set3;
                break;
            case SET4:
                pubIdRes = ResourceIds.admob_publisherid_interstitial_set4;
                break;
            default:
                throw new IllegalStateException("" + adSet);
        }

        String pubId = activity.getString(pubIdRes);

        // A missing or empty per-set id is reported and replaced by the general interstitial id,
        // so a load is still attempted.
        if (Strings.isNullOrEmpty(pubId)) {
            CrashHandler.reportCaughtException(new RuntimeException("Missing adset pub id admob interstitial " + adSet));
            pubId = activity.getString(ResourceIds.admob_publisherid);
        }

        interstitial.setAdUnitId(pubId);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setLocation(LocationResolver.getInstance().lastLocation);
        AdmobBanner.addKeywords(activity, builder, adSet);
        
        adRequest = builder.build();

        this.interstitial.setAdListener(new InterstitialListener(this));
        // Failures thrown by the request are logged or reported and not rethrown, so construction
        // and tryShow keep running.
        try {
            this.interstitial.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
            DiagnosticsReporter.logMessage("Admob interstitial request failed with " + e.getMessage());
        } catch (NullPointerException e) {
            DiagnosticsReporter.logMessage("Admob interstitial request failed with " + e.getMessage());
        } catch (Throwable e) {
            CrashHandler.reportCaughtException(e);
        }
    }

    public final boolean tryShow(String source, boolean bidEligible) {
        boolean shown = false;
        adName = source;
        // Reads the scheduler through AdManager.instance, so it needs a set-up manager.
        long interval = SystemClock.uptimeMillis() - AdManager.instance.scheduler.getLastShowTime();
        // Rounds the reload delay down to an even number, for example 7 becomes 6; it is -1 unless
        // the show is bid-eligible and reloading is enabled.
        bidScore = bidEligible && AdReloadTimer.reloadEnabled ? AdReloadTimer.toReloadDelay(interval) / 2 * 2 : -1;
        // The press is logged before the loaded check, so it is logged even when nothing can be
        // shown.
        EventLogger.shared.logRecord(new EventRecord(EventLogger.getPrefix() + "AdIntAdmob" + source + "_Prs", 1, bidScore), 10);
        if (interstitial.isLoaded()) {
            EventLogger.shared.logEvent(EventLogger.getPrefix() + "AdIntAdmob" + source + "_Shw", 50);
            interstitial.show();
            shown = true;
            // After a manual show, later loads are logged as "M" and no longer call onInterstitialLoaded.
            autoMode = false;
            // Only with admobMultInt does a new ad load right after a show; otherwise the next
            // load comes from a reload.
            if (AdConfig.getAdBool(adSet, "admobMultInt")) {
                loadAd(activity, adSet);
            }
        }
        return shown;
    }
}
