/*
 * Holds the app and device values written at the top of each report file. The final fields are
 * read from AppInfo.instance and Build when the class first loads, so AppInfo.instance must exist
 * by then; filesPath and versionType are set later by CrashReporter.init.
 */
package app.ads;

import android.os.Build;

public final class CrashInfo {

    public static String filesPath = null;
    public static final String appVersion = AppInfo.instance.versionName + "(" + AppInfo.instance.versionCode + ")";
    public static final int appVersionCode = AppInfo.instance.versionCode;
    public static final String appPackage = AppInfo.instance.packageName;
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final int apiLevel = BuildInfo.apiLevel;

    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    public static final String product = Build.PRODUCT;

    public static String versionType = "unknown";
    public static String glRenderer = "unknown";
    public static boolean openGl = true;

}
