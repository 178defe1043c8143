/*
 * Reads the installed package's name, version code, version name, debuggable flag and an emulator
 * guess into one immutable object. init builds that object once and publishes it through three
 * static fields that point to the same instance. getVersionCode reads the version code afresh and
 * works without init. A missing package entry yields version code 0 and an empty version name
 * instead of an exception.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The installed package's version and debug state, read once at start.
 */
public final class AppInfo {
    /**
     * All three stay null until init runs, so a read before that gets null.
     */
    public static AppInfo instance;
    public static AppInfo versionInfo;
    public static AppInfo flags;

    public final int versionCode;
    public final String versionName;
    public final String version;
    public final String packageName;
    public final boolean debug;
    public final boolean debugMode;
    public final boolean debugToasts;
    public final boolean emulator;

    private AppInfo(Context context) {
        packageName = context.getPackageName();
        final PackageInfo info = packageInfo(context);
        versionCode = info != null ? info.versionCode : 0;
        versionName = info != null && info.versionName != null ? info.versionName : "";
        version = versionName;
        // The debug value is the FLAG_DEBUGGABLE bit of the application flags; debugMode and
        // debugToasts copy it and never differ from it.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debugMode = debug;
        debugToasts = debug;
        // This is true only when Build.PRODUCT is exactly "sdk" or "google_sdk"; any other product
        // string counts as a device.
        emulator = "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT);
    }

    public static synchronized void init(Context context) {
        // Being synchronized and null-guarded, the first call wins; later calls, even with another
        // context, change nothing.
        if (instance == null) {
            // Built from the application context, so the kept instance does not hold on to an
            // activity.
            instance = versionInfo = flags = new AppInfo(context.getApplicationContext());
        }
    }

    public static int getVersionCode(Context context) {
        final PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
