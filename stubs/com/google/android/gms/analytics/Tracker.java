// Stand-in for Google Analytics: a tracker that keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<Map<String, String>>();

    public Tracker(String trackingId) {
    }

    /**
     * Each hit is kept in hits rather than sent, as Google Analytics would send it.
     */
    public void send(Map<String, String> params) {
        hits.add(params);
    }
}
