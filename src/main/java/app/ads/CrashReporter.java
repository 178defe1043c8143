/*
 * Sets up crash reporting: the first init installs one CrashHandler as the default uncaught
 * exception handler, records the app context, files directory and version type, and starts
 * uploading .stacktrace files left from earlier runs. Later init calls only replace the handler's
 * activity when the old one is gone or finishing. startUploadService hands file names to
 * ExceptionHandlerService through an Intent; the form taking no context depends on appContext set
 * by init.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import dk.lantevik.trace.ExceptionHandlerService;

import java.io.File;

public final class CrashReporter {

    /**
     * Log debug messages
     */
    public static final boolean debug = true;
    /**
     * Set once {@link #init(Activity)} has been called
     */
    private static boolean initialized = false;

    static Context appContext;

    private static CrashHandler handler;

    static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns true only when the first setup found old report files and started their upload; it
     * returns false for later calls, when there are no files, and on failure.
     */
    public static boolean init(Activity activity) {
        return init(activity.getApplicationContext(), activity);
    }

    public static void setGlRenderer(String renderer) {
        CrashInfo.glRenderer = renderer;
    }

    /**
     * @param context the applicationContext
     */
    private static boolean init(Context context, Activity activity) {
        boolean uploading = false;
        if (context == null) throw new IllegalArgumentException("context was null");
        // for initializing other components
        initialized = true;
        appContext = context;
        final Thread mainThread = Thread.currentThread();

        try {
            // An activity that is still running is kept, so a second activity does not take over
            // crash handling from it.
            if (handler != null) {
                final Activity oldActivity = handler.getActivity();
                // if old activity is still ok, leave it instead
                if (oldActivity == null || oldActivity.isFinishing()) {
                    handler.setActivity(activity);
                }
            } else {
                // Captured before it is replaced, so CrashHandler can pass crashes on to it.
                final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

                // Checked before CrashInfo is first touched on the next line, because CrashInfo's
                // static fields read AppInfo.instance when the class loads.
                if (AppInfo.instance == null) {
                    throw new IllegalStateException("AVI not initialized yet");
                }
                CrashInfo.versionType = context.getResources().getString(StringIds.versionType);

                final File dir = context.getFilesDir();
                if (dir != null) {
                    CrashInfo.filesPath = dir.getAbsolutePath();
                }

                // start crash report uploader
                final String[] files;
                // list all stacktrace files
                final File reportDir = context.getFilesDir();
                final String filesDirPath = reportDir != null ? reportDir.getAbsolutePath() : null;
                final File filesDir = new File(filesDirPath + File.separator);
                filesDir.mkdir();

                files = filesDir.list(new StacktraceFilter());
                // Reports left by earlier crashes are handed to the upload service before the new
                // handler is installed.
                if (files != null && files.length > 0) {
                    // first upload locally stored previous crash reports
                    CrashReporter.startUploadService(context, files);
                    uploading = true;
                } else {
                    uploading = false;
                }

                final CrashHandler newHandler;
                if (activity != null) {
                    newHandler = new CrashHandler(defaultHandler, activity, mainThread);
                } else {
                    newHandler = new CrashHandler(defaultHandler, mainThread);
                }
                Thread.setDefaultUncaughtExceptionHandler(newHandler);
                // Assigned only after installation succeeded; on an exception handler stays null,
                // so the next init tries the full setup again.
                handler = newHandler;
            }
        } catch (final Exception e) {
            if (debug) {
                Logger.error("AppTrace", "Failure initializing exception handler" , e);
            }
            return false;
        }
        return uploading;
    }

    /**
     * The service gets the package, the files directory and the bare file names as extras; the
     * paths are rebuilt from filesPath.
     */
    private static void startUploadService(Context context, String... files) {
        final Intent intent = new Intent(context, ExceptionHandlerService.class);
        intent.putExtra("appPackage", CrashInfo.appPackage);
        intent.putExtra("filesPath", CrashInfo.filesPath);
        intent.putExtra("filesList", files);
        context.startService(intent);
    }

    static void startUploadService(String... files) {
        startUploadService(appContext, files);
    }


}
