// Stand-in for the Crashlytics kit, under the name DiagnosticsReporter calls it by: keeps the keys and log lines it is given.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLogger {
    public static final Map<String, Object> keys = java.util.Collections.synchronizedMap(new HashMap<String, Object>());
    public static final List<Object> logs = java.util.Collections.synchronizedList(new ArrayList<Object>());

    public static void log(String key, String value) {
        keys.put(key, value);
    }

    public static void log(String key, boolean value) {
        keys.put(key, value);
    }

    public static void log(String key, int value) {
        keys.put(key, value);
    }

    public static void log(String key, float value) {
        keys.put(key, value);
    }

    public static void log(String message) {
        logs.add(message);
    }

    public static void log(Throwable throwable) {
        logs.add(throwable);
    }
}
