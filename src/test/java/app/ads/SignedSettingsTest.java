/*
 * Checks that a best score stored through HighscorePreferenceManager reads back, and that a value
 * put straight into its preference key makes the next read return 0.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.resources.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignedSettingsTest {

    @Test
    public void signedBestScoreRoundTripsAndATamperedOneReadsAsDefaultWhichSticks() {
        FlappyActivity.initSettings(RuntimeEnvironment.getApplication());
        HighscorePreferenceManager.setAllTimeGreatestScore(42);
        assertEquals(42, HighscorePreferenceManager.getGreatestScore());

        // 4200 written directly, not through the manager, is rejected on read.
        SettingsHolder.getPrefs().putInt("prefKeyAllTimeGreatestScore4", 4200);
        assertEquals(0, HighscorePreferenceManager.getGreatestScore());
        // The rejected value is replaced by the default 0 in the key itself, and that 0 reads back
        // as valid.
        assertEquals("the default sticks and verifies", 0, SettingsHolder.getPrefs().getInt("prefKeyAllTimeGreatestScore4"));
        assertEquals(0, HighscorePreferenceManager.getGreatestScore());
    }
}
