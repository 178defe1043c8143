/*
 * Builds an AdManager by hand with no ad set, a no-op scheduler and a freshly created large ad,
 * then shows the large ad through LargeAdLauncher and checks the full-screen activity that opens.
 * AdManager.instance is a shared static, so the earlier instance is put back in finally.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.common.base.Optional;
import com.privemex.flappyowlgame.FlappyActivity;
import com.privemex.flappyowlgame.R;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.LargeAdActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LargeAdTest {

    @Test
    public void launcherShowsTheLargeAdScreenWhichClosesOnItsButton() {
        System.setProperty("game.server", "http://127.0.0.1:9");
        FlappyActivity game = Robolectric.buildActivity(FlappyActivity.class).setup().get();
        AdManager previous = AdManager.instance;
        try {
            AdPlacementConfig config = new AdPlacementConfig("market.pkg", new AdmobViewProvider(game, false), new AdmobViewProvider(game, true), false);
            AdManager.instance = new AdManager(game, true, false, R.id.adstub, config, null);
            AdManager.instance.adSet = AdSet.NONE;
            AdManager.instance.scheduler = new NoOpAdScheduler();
            AdManager.instance.largeAd = Optional.of(AdManager.instance.createLargeAd());

            // The started intent's event name ends with the label passed to show, here "Go".
            new LargeAdLauncher(AdManager.instance.getLargeAd(), game, AdSet.NONE).show(true, false, "Go");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("LrgSGo", intent.getStringExtra("EvNm"));
            // The activity is built from that very intent, as the system would start it.
            LargeAdActivity screen = Robolectric.buildActivity(LargeAdActivity.class, intent).setup().get();

            // The first child of the content root is the ad screen, which must be the view holding
            // the large ad's parent.
            ViewGroup adScreen = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertSame(adScreen, AdManager.instance.getLargeAd().parent.getParent());
            // The close button is the first child of the ad screen's second child.
            Button close = (Button) ((ViewGroup) adScreen.getChildAt(1)).getChildAt(0);
            assertEquals(View.INVISIBLE, close.getVisibility());
            // The close button stays invisible until AdReloadTimer.minIntervalMs passes on the
            // main looper; idleFor moves Robolectric's clock on by exactly that much.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdReloadTimer.minIntervalMs));
            assertEquals(View.VISIBLE, close.getVisibility());
            // Clicking close finishes the activity.
            close.performClick();
            assertTrue(screen.isFinishing());
        } finally {
            AdManager.instance = previous;
        }
    }
}
