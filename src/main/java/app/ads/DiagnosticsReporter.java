/*
 * Records device and session diagnostics through a static event logger, gated by a flag that only
 * start() sets. The first start() call starts the load job and logs a one-off UTC timestamp.
 * Because loggingEnabled is still false at that point, that first call skips the certificate,
 * memory and API entries; later start() calls log them. Every other log method does nothing until
 * start() has run at least once.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.crashlytics.android.EventLogger;

import dk.lantevik.androidapi16.MemoryInfoSdk16;
import dk.lantevik.resources.SettingsHolder;

import java.util.Date;

public final class DiagnosticsReporter
{
    private static boolean loggingEnabled=false;

    public static void start(Context context, Activity activity)
    {
        LoadJob.start(context,new EventLogger());

        if(loggingEnabled)
            EventLogger.log("Certificate", SignatureInfo.fingerprint(context));

        if(loggingEnabled)
        {
            ActivityManager.MemoryInfo activityMemoryInfo = MemoryUtils.getActivityMemoryInfo(activity);

            // total memory
            if(MemoryInfoSdk16.isApiAvailable())
                EventLogger.log("MemKernelTotal", MemoryUtils.formatBytes(MemoryInfoSdk16.getTotalMem(activityMemoryInfo)));
            EventLogger.log("MemMaxAllow", MemoryUtils.formatBytes(Runtime.getRuntime().maxMemory()));
            EventLogger.log("MemLow", activityMemoryInfo.lowMemory);

            // actual vm usage
            Debug.MemoryInfo memoryInfo = MemoryUtils.getDebugMemoryInfo();

            // The three private-dirty fields are in kilobytes. The later multiply uses 1024L so
            // the product is a long: 3,000,000 kB becomes 3,072,000,000 bytes, which is above
            // Integer.MAX_VALUE.
            int memUse = 	memoryInfo.dalvikPrivateDirty+ memoryInfo.nativePrivateDirty;
            memUse+= memoryInfo.otherPrivateDirty;

            // kb -> bytes
            EventLogger.log("MemUseTotal", MemoryUtils.formatBytes(1024L * memUse));
        }
        if(loggingEnabled)
        {
            EventLogger.log("Api", Build.VERSION.SDK);
        }

        // only report once.
        if(!startupLogged)
        {
            EventLogger.log(DateFormatter.format(new Date(), "dd-MM-yyyy HH:mm:ss.S","UTC"));
            startupLogged = true;
        }

        // This is set last, so the gated blocks above run only from the second call on.
        loggingEnabled = true;
    }

    /**
     * It is static, so the timestamp is logged at most once per process, however often start()
     * runs.
     */
    private static boolean startupLogged;

    private static boolean userInfoSent;

    public static void logLowMemory(int textureQuality)
    {
        if(loggingEnabled)
            EventLogger.log("lowMemory",textureQuality);
    }

    public static void logVersionCodes(String localKey, PrefKey<Integer> cloudKey)
    {
        // The version codes are sent once per process. If logging is not enabled yet, the call
        // does nothing and leaves userInfoSent false, so a later call can still send them.
        if(loggingEnabled && !userInfoSent)
        {
            SharedPrefsSettings settings = SettingsHolder.getPrefs();
            // A local key that is missing is reported as first version code 0.
            int firstCode = !SettingsHolder.getPrefs().contains(localKey) ? 0 : settings.getInt(localKey);
            EventLogger.log("FirstVerCode", firstCode);
            // intValue() unboxes the value, so the cloud setting must be non-null here or this
            // throws NullPointerException.
            EventLogger.log("LastVerCode", CloudSettingsHolder.getInstance().get(cloudKey).intValue());
            userInfoSent = true;
        }
    }

    public static void logViewSize(int viewWidth, int viewHeight, float gameWidth, float gameHeight)
    {
        if(loggingEnabled)
        {
            EventLogger.log("viewWidth",viewWidth);
            EventLogger.log("viewHeight",viewHeight);

            EventLogger.log("gameWidth",gameWidth);
            EventLogger.log("gameHeight",gameHeight);
        }
    }

    public static void logCloudDeviceCount(int deviceCount)
    {
        if(loggingEnabled)
            EventLogger.log("cloudDeviceCount",deviceCount);
    }

    public static void logMessage(String message)
    {
        if(loggingEnabled)
            EventLogger.log(message);
    }

    public static void logException(Throwable t)
    {
        if(loggingEnabled)
            EventLogger.log(t);
    }
}
