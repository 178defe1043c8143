/*
 * Handles uncaught exceptions for the whole process and writes crash reports to files that are
 * then uploaded. For threads not named with the AdWorker prefix, uncaughtException first runs the
 * activity view cleanup on the UI thread and waits for it. It then calls buildReport, which writes
 * eight device and app lines followed by the report text to a .stacktrace file and starts the
 * upload service. reportCaughtException reports handled exceptions once per stack hash and
 * remembers the last one, so the next crash report includes it and deletes that file. The static
 * fields are shared by every handler instance and by both reporting paths.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.InflateException;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;

import dk.lantevik.trace.BadInstallException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The last reported caught exception and its report file, always set together through
     * setPrevious; the next crash report appends this trace, deletes the file and clears both.
     */
    private static Throwable previousException;
    private static String lastFilePath;
    /**
     * Counts how many earlier caught exceptions have been folded into crash reports; the report
     * prints the value from before the increment.
     */
    private static int suppressedCount;
    /**
     * Static copy of the activity last passed to setActivity, so the static buildReport can print
     * isFinishing() for it.
     */
    private static Activity currentActivity;

    /**
     * Pre-sized to 30000 chars and holding "0"; it is only set to null before a report is written,
     * and System.gc() is called after that.
     */
    private static StringBuffer logBuffer = new StringBuffer(30000);
    /**
     * Stack hashes of caught exceptions already reported, guarded by locking the set itself;
     * nothing here clears it, so each distinct hash is reported once per process.
     */
    private static HashSet<Integer> reportedHashes = new HashSet<Integer>();
    /**
     * SimpleDateFormat is not thread-safe, so its use in buildReport is synchronized on this
     * instance.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);

    /**
     * Written by both constructors, so the handler constructed last sets the value.
     */
    private static long mainThreadId;

    private final Thread.UncaughtExceptionHandler defaultHandler;
    final ActivityViewCleaner viewCleaner;
    Activity activity;
    private final boolean activityBound;
    final AtomicBoolean stopped = new AtomicBoolean();

    static {
        logBuffer.append("0");
    }

    /**
     * Activity-bound handler: setActivity also fills currentActivity, out-of-memory and
     * bad-install screens are enabled, and the view cleaner is given a reference back to this
     * handler.
     */
    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, Activity activity, Thread mainThread) {
        this.defaultHandler = defaultHandler;
        setActivity(activity);
        this.activityBound = true;
        this.viewCleaner = new ActivityViewCleaner(this);
        mainThreadId = mainThread.getId();
    }

    /**
     * Without an activity there is no view cleaner and activityBound is false, so crashes never
     * lead to the restart screens; the restarters need an activity to post to.
     */
    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, Thread mainThread) {
        this.defaultHandler = defaultHandler;
        this.activity = null;
        this.activityBound = false;
        this.viewCleaner = null;
        mainThreadId = mainThread.getId();
    }

    final Activity getActivity() {
        return activity;
    }

    /**
     * CrashReporter.init calls this to replace an activity that is gone or finishing; the instance
     * field and the static copy are updated together.
     */
    final void setActivity(Activity activity) {
        this.activity = activity;
        currentActivity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            try {
                final String threadName = t.getName();
                final boolean isAdWorkerThread;
                final String exceptionExtra;
                // Exceptions on threads whose name starts with AdWorker are reported with an extra
                // banner line and are never passed to the default handler.
                if (threadName.startsWith("AdWorker")) {
                    isAdWorkerThread = true;
                    exceptionExtra = "******** AdWorker thread thrown an exception, do not propagate out of thread and try to continue ********";
                } else {
                    isAdWorkerThread = false;
                    exceptionExtra = "";
                }
                // On other threads the cleaner is posted to the UI thread; awaitCleanup waits up
                // to 5 seconds and, if the cleaner has not finished, runs it on this thread
                // instead.
                if (!isAdWorkerThread) {
                    logBuffer = null;

                    // clean up the activity's views on the UI thread and wait for it
                    if (viewCleaner != null) {
                        activity.runOnUiThread(viewCleaner);
                        viewCleaner.awaitCleanup();
                    }
                }
                // Garbage collection is requested on every thread, although logBuffer is released
                // only for threads not named AdWorker.
                System.gc();
                System.gc();
                try {
                    Logger.error("AppTrace", "Crashed due to exception " ,  e);
                } catch (Throwable e1) { /* don't care */ }
                // Both checks follow the whole getCause chain; for a handler without an activity
                // both are false.
                final boolean outOfMemory = activityBound && isOutOfMemory(e);
                final boolean badInstall = activityBound && (isBadInstall(e) || isInflateError(e));
                // new file reporting
                try {
                    // When building the report throws, that failure goes to the default handler
                    // and handling continues below, so for other threads the default handler can
                    // be called a second time with the original exception.
                    buildReport(e, false, outOfMemory || badInstall, t.getName(), exceptionExtra);
                } catch (final Exception e2) {
                    Logger.error("AppTrace", "Exception during exceptionHandling: " , e2);
                    defaultHandler.uncaughtException(t, e2);
                }
                if (isAdWorkerThread) {
                    // don't want to propagate out of ad worker thread
                    return;
                }

                // Out of memory is checked first, so a cause chain that matches both cases shows
                // only the out-of-memory screen.
                if (outOfMemory) {
                    // show the out of memory screen and end the process
                    logBuffer = null;
                    activity.runOnUiThread(new OutOfMemoryRestarter(activity));
                } else if (badInstall) {
                    // show the reinstall screen and end the process
                    activity.runOnUiThread(new ReinstallRestarter(activity));
                } else {
                    defaultHandler.uncaughtException(t, e);
                }
            } catch (Throwable e1) {
                // If handling itself throws, the default handler receives the original exception
                // first and then the handling failure.
                defaultHandler.uncaughtException(t, e);
                defaultHandler.uncaughtException(t, e1);
            }
        } catch (Throwable e1) {
            // STOP PROCESS AND EXIT
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if the default handler throws as well; the process is killed and exits
            // with code 10.
            System.exit(10);
        }
    }

    /**
     * Recursive: true if this throwable or any cause below it is a BadInstallException.
     */
    private boolean isBadInstall(Throwable e) {
        return e instanceof BadInstallException || (e.getCause() != null && isBadInstall(e.getCause()));
    }

    private boolean isInflateError(Throwable e) {
        // An InflateException whose own cause chain holds an OutOfMemoryError does not count here,
        // so such a crash is treated as out of memory alone.
        return (e instanceof InflateException && !isOutOfMemory(e)) || (e.getCause() != null && isInflateError(e.getCause()));
    }

    private boolean isOutOfMemory(Throwable e) {
        return e instanceof OutOfMemoryError || (e.getCause() != null && isOutOfMemory(e.getCause()));
    }

    /**
     * Works only once CrashReporter is initialized. In debug or emulator builds the exception is
     * rethrown whether or not it was reported: RuntimeException and Error unchanged, anything else
     * wrapped in a RuntimeException.
     */
    public static void reportCaughtException(Throwable e) {
        final AppInfo appInfo = AppInfo.instance;

        if (CrashReporter.isInitialized()) {
            DiagnosticsReporter.logException(e);
            
            // Hash over the cause chain: for each throwable, the hash codes of its frame strings
            // are added, then the running total is multiplied by 3. Example: frames hashing to 10
            // and 20 give (0+30)*3=90; a cause with frames summing to 5 then gives (90+5)*3=285.
            // Int overflow wraps around.
            Throwable cause = e;
            int excHash = 0;
            do {
                final StackTraceElement[] stackTraceElements = cause.getStackTrace();
                for (int i = 0; i < stackTraceElements.length; i++) {
                    excHash += stackTraceElements[i].toString().hashCode();
                }
                cause = cause.getCause();
                excHash *= 3;
            } while (cause != null);
            final boolean report;
            // Check and add happen under one lock, so two threads with the same trace produce only
            // one report.
            synchronized (reportedHashes) {
                if (reportedHashes.contains(excHash)) {
                    report = false;
                } else {
                    report = true;
                    reportedHashes.add(excHash);
                }
            }
            if (report) {

                logBuffer = null;
                System.gc();
                // write to file
                Logger.info("AppTrace", "reporting caught exception " + e);
                // An empty thread name leaves out the thread line. Only the latest caught
                // exception is remembered, so an earlier caught report stays as its own file.
                final String filePath = buildReport(e, true, false, "", "");
                setPrevious(e, filePath);
            }
        }
        if (appInfo != null && (appInfo.debug || appInfo.emulator)) {
            Throwables.propagateIfInstanceOf(e, RuntimeException.class);
            Throwables.propagateIfInstanceOf(e, Error.class);
            throw new RuntimeException(e);
        }
    }

    // writes the report (and the previously caught exception, if any) to a file and starts the upload
    private static String buildReport(final Throwable e, final boolean caught, final boolean shownCaughtDialog, final String threadName, final String exceptionExtra) {
        // The report text is built in memory under the class lock; the file is written after the
        // lock is released.
        final StringWriter writer = new StringWriter(1024);
        final PrintWriter printWriter = new PrintWriter(writer);
        // setPrevious is static synchronized on the same class monitor, so calling it inside this
        // block reenters the lock.
        synchronized (CrashHandler.class) {
            // add some useful info
            if (caught) {
                if (shownCaughtDialog) {
                    printWriter.append("************ Caught exception - shown OutOfMemory or BadInstall dialog: ************\n");
                } else {
                    printWriter.append("************ Caught exception: ************\n");
                }
            } else {
                if (previousException != null) {
                    printWriter.append("!!!!!!!!!!!! Crashed - Failed with exception after an exception was caught and handled ");
                    if (shownCaughtDialog) {
                        printWriter.append("(shown OutOfMemory or BadInstall dialog)");
                    }
                    printWriter.append("\n");
                } else {
                    printWriter.append("!!!!!!!!!!!! Crashed");
                    printWriter.append("\n");
                }
            }
            if (!Strings.isNullOrEmpty(threadName)) {
                printWriter.append("Thread name: '");
                // Digit runs become X, e.g. "pool-3-thread-12" becomes "pool-X-thread-X", so
                // reports from threads of the same pool read the same.
                printWriter.append(threadName.replaceAll("[0-9]+", "X"));
                printWriter.append("'\n");
            }

            printWriter.append("Certificate: ");
            final String cert = SignatureInfo.fingerprint(CrashReporter.appContext);
            printWriter.append(cert);
            printWriter.append("\n");

            if (!Strings.isNullOrEmpty(exceptionExtra)) {
                printWriter.append(exceptionExtra);
                printWriter.append("\n");
            }
            // A failure from isFinishing() is written into the report instead of stopping it.
            if (currentActivity != null) {
                try {
                    printWriter.append("### Activity.isFinishing()=");
                    printWriter.append(Boolean.toString(currentActivity.isFinishing()));
                    printWriter.append("\n");
                } catch (final Throwable throwable) {
                    printWriter.append("### unable to do sActivity.isFinishing(): ");
                    throwable.printStackTrace(printWriter);
                }
            }
            e.printStackTrace(printWriter);
            // The previous caught exception is appended here and its own file deleted, so it is
            // uploaded once, inside this report.
            if (previousException != null) {
                printWriter.append("\nCaught and attempted to handle exception");
                if (suppressedCount > 0) {
                    printWriter.append(" (not showing " + suppressedCount + " other caught exceptions)");
                }
                printWriter.append(":\n");
                previousException.printStackTrace(printWriter);

                // delete the report file of the previous exception, it is included here
                try {
                    new File(lastFilePath).delete();
                } catch (final Exception e1) {
                }

                setPrevious(null, null);
                suppressedCount++;
            }
        }

        final String fileName;
        synchronized (fileNameFormat) {
            // Name is package, "_v", version code, formatted local time, "_", epoch millis,
            // ".stacktrace", e.g. "<package>_v42_<time>_<millis>.stacktrace"; the suffix is what
            // StacktraceFilter lists on the next start.
            fileName = CrashInfo.appPackage + "_v" + CrashInfo.appVersionCode + "_" + fileNameFormat.format(new Date(System.currentTimeMillis())) + "_" + System.currentTimeMillis() + ".stacktrace";
        }
        final String filesPath = CrashInfo.filesPath;
        final String filePath = filesPath + File.separator + fileName;

        // mkdir creates only the last directory level, and its result is not checked.
        new File(filesPath).mkdir();

        // Write stacktrace to file
        try (BufferedWriter reportWriter = new BufferedWriter(new FileWriter(filePath), 8192)) {

            {
                // write other values for easy auto parsing without need to parse stack trace
                final char nl = '\n';
                // These eight lines must stay in this order: StacktraceUploader reads them by
                // position as OS version, app version, manufacturer, model, product, GL renderer,
                // render mode and version type.
                reportWriter.write(CrashInfo.osVersion + nl);
                reportWriter.write(CrashInfo.appVersion + nl);
                reportWriter.write(CrashInfo.manufacturer + nl);
                reportWriter.write(CrashInfo.model + nl);
                reportWriter.write(CrashInfo.product + nl);
                reportWriter.write(CrashInfo.glRenderer + nl);
                reportWriter.write((CrashInfo.openGl ? "OpenGL" : "Canvas") + nl);
                reportWriter.write(CrashInfo.versionType + nl);
            }
            // Write exception+stacktrace
            reportWriter.write(writer.toString());
            reportWriter.flush();

        } catch(final Exception ioe) {
            // A write failure is only logged; the upload service is still started with this file
            // name.
            ioe.printStackTrace();
            Log.e("AppTrace", "Failed to write exception" + writer.toString());
        }

        // start upload service
        CrashReporter.startUploadService(fileName);
        return filePath;
    }

    /**
     * Same monitor as the report-building block, so previousException and lastFilePath are always
     * read and changed together.
     */
    private static synchronized void setPrevious(Throwable t, String filePath) {
        previousException = t;
        lastFilePath = filePath;
    }

}
