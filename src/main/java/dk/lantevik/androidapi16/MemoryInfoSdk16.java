/*
 * Reads ActivityManager.MemoryInfo.totalMem, a field added in API 16. Call getTotalMem only when
 * isApiAvailable returns true.
 */
package dk.lantevik.androidapi16;

import android.app.ActivityManager;
import android.os.Build;

public final class MemoryInfoSdk16 {
    private MemoryInfoSdk16() {
    }

    public static boolean isApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
        return memoryInfo.totalMem;
    }
}
