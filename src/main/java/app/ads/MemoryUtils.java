/*
 * Memory helpers for diagnostics: they read process and system memory figures from Android's Debug
 * and ActivityManager, grow arrays of any component type by doubling, and format byte counts in
 * binary units.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class MemoryUtils
{
  private static final NumberFormat numberFormat = new DecimalFormat("#,###.###");

  public static Debug.MemoryInfo getDebugMemoryInfo() {
    Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
    Debug.getMemoryInfo(memoryInfo);
    return memoryInfo;
  }

  public static int getPrivateDirtyKilobytes() {
    Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
    Debug.getMemoryInfo(memoryInfo);
    // Sums Dalvik, native and other private dirty memory, which Debug.MemoryInfo reports in
    // kilobytes.
    return (memoryInfo.dalvikPrivateDirty + memoryInfo.nativePrivateDirty) + memoryInfo.otherPrivateDirty;
  }

  public static ActivityManager.MemoryInfo getActivityMemoryInfo(Activity activity) {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);

    activityManager.getMemoryInfo(memoryInfo);

    return memoryInfo;
  }

  public static Object growArray(Object oldArray) {
    // Doubles the length, and an empty array grows to one element. If doubling overflows int,
    // newSize falls to 1 and the old array is returned unchanged.
    int newSize = Math.max(Array.getLength(oldArray) * 2, 1);
    int preserveLength = Array.getLength(oldArray);
    Object newArray = oldArray;

    if (newSize > preserveLength) {
      Class componentType = oldArray.getClass().getComponentType();
      // Array.newInstance also works for primitive component types, so int[3] becomes an int[6]
      // whose last three slots are 0.
      newArray = Array.newInstance(componentType, newSize);

      System.arraycopy(oldArray, 0, newArray, 0, preserveLength);
    }

    return newArray;
  }

  public static String formatBytes(long bytes) {
    // The thresholds are strict, so 1048576 prints as 1024KB and 1024 as 1024B; division
    // truncates, so 1536 prints as 1KB.
    return bytes > 1048576L ? bytes / 1048576L + "MB" : bytes > 1024L ? bytes / 1024L + "KB" : bytes + "B";
  }
}
