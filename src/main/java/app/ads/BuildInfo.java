/*
 * Caches Build.VERSION.SDK_INT once at class load under four names that always hold the same
 * value; the private constructor prevents instances.
 */
package app.ads;

import android.os.Build;

public final class BuildInfo {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final int sdkInt = sdkVersion;
    public static final int apiId = sdkVersion;
    public static final int apiLevel = sdkVersion;

    private BuildInfo() {
    }
}
