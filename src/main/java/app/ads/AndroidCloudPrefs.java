/*
 * Android cloud preference manager: it identifies this device by a persisted id, opens one
 * SharedPreferences-backed store for that id and one for each other device name listed in the
 * default store, and lets BaseCloudPrefs merge values across them. The default store comes from
 * SettingsHolder and is set by the base constructor before this constructor's body runs.
 */
package app.ads;

import android.content.Context;
import android.os.Build;

import dk.lantevik.resources.SettingsHolder;

import java.util.Random;

public final class AndroidCloudPrefs extends BaseCloudPrefs {
    Context context;
    
    public AndroidCloudPrefs(Context context, boolean requireTypeInformation) {
        this.context = context;
        this.typeInfoRequired = requireTypeInformation;
        deviceId = cloudStore.getString("PREF_KEY_MY_DEVICE_ID_FOR_CLOUD_SAVE", null);
        final String fingerprint = cloudStore.getString("PREF_KEY_MY_DEVICE_DATA_FOR_CLOUD_SAVE", "");
        final String myData = deviceFingerprint();
        // The stored fingerprint combines manufacturer, model, device and versionName, so an app
        // update also produces a new id. The id is the model stripped of everything but letters,
        // digits and underscore ("Pixel 7" becomes "Pixel7"), followed by two hex numbers.
        if (deviceId == null || !fingerprint.equals(myData)) {
            // no id yet or the device data changed: create a new device id
            deviceId =
                android.os.Build.MODEL.replaceAll("[^a-zA-Z0-9_]", "")
                    + Integer.toHexString(new Random().nextInt() + (int) System.nanoTime())
                    + Integer.toHexString(myData.hashCode());
            cloudStore.putString("PREF_KEY_MY_DEVICE_ID_FOR_CLOUD_SAVE", deviceId);
            cloudStore.putString("PREF_KEY_MY_DEVICE_DATA_FOR_CLOUD_SAVE", deviceFingerprint());
        }
        localStore = storeFor(deviceId);
        // Holds comma-separated names, and an absent entry gives no other-device stores. The
        // logged count adds one for this device.
        String names = cloudStore.getString("PREF_KEY_ALL_DEVICE_NAMES_FOR_CLOUD_SAVE", null);
        deviceNames = names != null ? names.split(",") : new String[0];
        stores = new SettingsStore[deviceNames.length];
        for (int i = 0; i < deviceNames.length; i++) {
            stores[i] = storeFor(deviceNames[i]);
        }
        DiagnosticsReporter.logCloudDeviceCount(stores.length + 1);
    }
    
    @Override
    protected final SettingsStore defaultStore() {
        // This must not use context, because it is called from the base constructor before context
        // is assigned.
        return SettingsHolder.getPrefs();
    }
    
    @Override
    protected final SettingsStore storeFor(String deviceName) {
        return new SharedPrefsSettings(context
            .getApplicationContext(), deviceName, context.getSharedPreferences(deviceName, Context.MODE_PRIVATE), false);
    }

    @Override
    final String deviceFingerprint() {
        return android.os.Build.MANUFACTURER +
            android.os.Build.MODEL +
            android.os.Build.DEVICE +
            AppInfo.instance.versionName;
        }
}
