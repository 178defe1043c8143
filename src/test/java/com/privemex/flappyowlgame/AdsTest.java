/*
 * Starts the game through Play and inspects the static AdManager and the tracker's recorded hits.
 * It then opens the highscore screen from a UI event and inspects the banner container there. Each
 * test points game.server at the loopback address before starting.
 */
package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;
import app.ads.AppInfo;
import app.ads.BundleData;
import app.ads.EmptyAdView;
import app.ads.Engine;
import app.ads.NoOpAdScheduler;
import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.OwnAdView;
import dk.lantevik.highscore.HighscoreActivity;

/** Ads and analytics as the free version sets them up, against the ads and analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void startSetsUpTheAdsOfThisBuildAndTracksTheScreenAndTheStart() throws Exception {
        System.setProperty("game.server", "http://127.0.0.1:9");
        FlappyActivity game = new Play().start();

        AdManager ads = AdManager.instance;
        // This build has no ad set: an empty banner view, a no-op scheduler and no large ad.
        assertSame(AdSet.NONE, ads.adSet);
        assertTrue(ads.bannerAd instanceof EmptyAdView);
        assertTrue(ads.scheduler instanceof NoOpAdScheduler);
        assertNull(ads.getLargeAd());

        List<Map<String, String>> hits = game.getTracker().hits;
        // Hits are maps of analytics parameters: a screenview hit with the version name as custom
        // dimension 2, and an event in category started_flappy with value 1.
        assertTrue(hits.stream().anyMatch(hit -> "screenview".equals(hit.get("&t")) && AppInfo.instance.versionName.equals(hit.get("&cd2"))));
        assertTrue(hits.stream().anyMatch(hit -> "started_flappy".equals(hit.get("&ec")) && "1".equals(hit.get("&ev"))));
    }

    @Test
    public void highscoresOfTheFreeVersionPlaceTheAdmobAndOwnBanner() throws Exception {
        System.setProperty("game.server", "http://127.0.0.1:9");
        new Play().start();
        // The SHOW_HIGHSCORE event starts HighscoreActivity; its intent is taken from the shadow
        // application and used to build that activity.
        Engine.eventBus.dispatch(UiEventCode.SHOW_HIGHSCORE, new BundleData());
        Play.idle(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HighscoreActivity highscores = Robolectric.buildActivity(HighscoreActivity.class, intent).setup().get();
        // Idled again so work queued during setup has run before the banner is inspected.
        Play.idle(0);

        ViewGroup banner = highscores.findViewById(R.id.adview);
        assertTrue(banner.findViewById(R.id.ownAdView) instanceof OwnAdView);
        // The Admob view is the container's last child and stays GONE right after setup, while the
        // own banner is found by id inside the same container.
        View admob = banner.getChildAt(banner.getChildCount() - 1);
        assertTrue(admob instanceof PublisherAdView);
        assertEquals(View.GONE, admob.getVisibility());
    }
}
