// Stand-in for the Crashlytics kit, under the name DiagnosticsReporter calls it by: takes the keys and log lines it is given.
package com.crashlytics.android;

public final class EventLogger {
    /**
     * Every body here is empty, unlike Crashlytics, which keeps these keys and lines.
     */
    public static void log(String key, String value) {
    }

    public static void log(String key, boolean value) {
    }

    public static void log(String key, int value) {
    }

    public static void log(String key, float value) {
    }

    public static void log(String message) {
    }

    public static void log(Throwable throwable) {
    }
}
