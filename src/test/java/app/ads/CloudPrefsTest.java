/*
 * Checks how AndroidCloudPrefs combines one value across several per-device preference stores,
 * depending on each key's PrefKeyType. The test seeds a second device's store and lists it as a
 * known device, then builds the prefs and reads this device's own store name from settings.
 * Latest, Max, Sum and not-in-cloud keys are then read and written against both stores.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.resources.CloudSettingsManagerIf.PrefKeyType;
import dk.lantevik.resources.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudPrefsTest {

    @Test
    public void eachPolicyMergesTheDevicesItsOwnWay() {
        Context context = RuntimeEnvironment.getApplication();
        // Settings are initialised before SettingsHolder.getPrefs is used below.
        FlappyActivity.initSettings(context);
        context.getSharedPreferences("otherDevice", Context.MODE_PRIVATE).edit()
                .putString("name", "theirs").putLong("name@TS", 1L).putInt("best", 90).putInt("plays", 3).commit();
        SettingsHolder.getPrefs().putString("PREF_KEY_ALL_DEVICE_NAMES_FOR_CLOUD_SAVE", "otherDevice");
        AndroidCloudPrefs prefs = new AndroidCloudPrefs(context, true);
        String myStore = SettingsHolder.getPrefs().getString("PREF_KEY_MY_DEVICE_ID_FOR_CLOUD_SAVE", null);

        PrefKey<String> latest = new PrefKey<String>("name", PrefKeyType.Latest, "", String.class);
        assertEquals("theirs", prefs.get(latest));
        prefs.set(latest, "mine");
        assertEquals("mine", prefs.get(latest));

        PrefKey<Integer> max = new PrefKey<Integer>("best", PrefKeyType.Max, 0, Integer.class);
        // 50 is below the other device's 90, so the merged maximum stays 90 and this device's
        // store gets no "best" entry; 120 then beats 90.
        prefs.set(max, 50);
        assertEquals(90, prefs.get(max).intValue());
        assertFalse(context.getSharedPreferences(myStore, Context.MODE_PRIVATE).contains("best"));
        prefs.set(max, 120);
        assertEquals(120, prefs.get(max).intValue());

        PrefKey<Integer> sum = new PrefKey<Integer>("plays", PrefKeyType.Sum, 0, Integer.class);
        context.getSharedPreferences(myStore, Context.MODE_PRIVATE).edit().putInt("plays", 2).commit();
        // Sum adds the other device's 3 to this device's 2, giving 5; writing a summed key throws
        // UnsupportedOperationException.
        assertEquals(5, prefs.get(sum).intValue());
        try {
            prefs.set(sum, 1);
            fail();
        } catch (UnsupportedOperationException expected) {
        }

        // A not-in-cloud key falls back to its default 7, and writing 8 goes only to the main
        // preferences, never to this device's store.
        PrefKey<Integer> notInCloud = PrefKey.notInCloud("quality", 7, Integer.class);
        assertEquals(7, prefs.get(notInCloud).intValue());
        prefs.set(notInCloud, 8);
        assertEquals(8, SettingsHolder.getPrefs().getInt("quality", 0));
        assertFalse(context.getSharedPreferences(myStore, Context.MODE_PRIVATE).contains("quality"));
    }
}
