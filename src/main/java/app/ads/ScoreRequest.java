/*
 * Holds the state of one high-score request: the game id, the screen size, sent and complete
 * flags, and three score lists that loaders fill. Every method that touches this state is
 * synchronized, so loaders on other threads and readers see whole lists. Static helpers build the
 * location query, redirect the server URL, URL-encode values and compute a hex MD5 checksum of a
 * query.
 */
package app.ads;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class ScoreRequest {
    private boolean sent;
    private boolean complete;

    final int height;
    final int width;
    final int gameId;

    public ScoreRequest(int gameId, int width, int height) {
        this.gameId = gameId;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns a copy, so the caller can keep iterating while a loader replaces the list.
     */
    public synchronized ArrayList<HighscoreEntry> getScores() {
        return new ArrayList<>(localScores);
    }

    private final ArrayList<HighscoreEntry> weeklyScores = new ArrayList<>();
    private final ArrayList<HighscoreEntry> localScores = new ArrayList<>();
    private final ArrayList<HighscoreEntry> globalScores = new ArrayList<>();


    /**
     * Each value is URL-encoded and each parameter begins with "&", so the result is appended to a
     * query that already has its first parameter.
     */
    public static String buildLocationQuery() {
        return "&deviceid=" + urlEncode(HighscorePreferenceManager.getCustomerId()) +
                "&country=" + urlEncode(LocationResolver.getInstance().country) +
                "&city=" + urlEncode(LocationResolver.getInstance().city) +
                "&zipcode=" + urlEncode(LocationResolver.getInstance().postalCode) +
                "&versioncode=" + AppInfo.instance.versionCode;
    }

    /**
     * The given server URL, or its path on the server that the "game.server" system property names.
     */
    public static String serverUrl(String url) {
        String base = System.getProperty("game.server");
        return base == null ? url : base + url.substring(url.indexOf('/', 8));
    }

    public static String urlEncode(String string) {
        String rv;
        try {
            // A null value is sent as the literal text "null" instead of failing.
            if (string == null) {
                string = "null";
            }
            rv = URLEncoder.encode(string, "UTF-8");
        } catch (java.io.UnsupportedEncodingException uee) {
            if (Logger.debugEnabled) {
                Log.e("SampleStudio", "UTF-8 encoding not supported on this platform", uee);
            }
            // Without UTF-8, the raw value is sent with an error parameter appended.
            rv = string + "&error=UTF8_Not_Available";
        }
        return rv;
    }

    /**
     * Each setter replaces the whole list under the lock, so a reader never sees a half-filled
     * list.
     */
    final synchronized void setLocalScores(ArrayList<HighscoreEntry> scores) {
        localScores.clear();
        localScores.addAll(scores);
    }

    final synchronized void setGlobalScores(ArrayList<HighscoreEntry> scores) {
        globalScores.clear();
        globalScores.addAll(scores);
    }

    final synchronized void setWeeklyScores(ArrayList<HighscoreEntry> scores) {
        weeklyScores.clear();
        weeklyScores.addAll(scores);
    }

    /**
     * Computes the checksum parameter for a query.
     *
     * @param event the query to sign.
     * @return the checksum parameter, with the digest encoded as hex.
     */
    static String signQuery(String event) {
        String signature = Signer.sign("");
        event += signature;
        byte[] bytes = null;
        try {
            bytes = event.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException uee) {
            if (Logger.debugEnabled) {
                Log.e("SampleStudio", "UTF-8 encoding not supported on this platform", uee);
            }
            return "&error=UTF8_Not_Available";
        }


        byte[] digest = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        String sign = toHex(digest);
        // An MD5 digest has 16 bytes, so a correct hex string has exactly 32 characters; any other
        // length throws.
        if (sign.length() != 32) {
            throw new RuntimeException("computation, l=" + sign.length());
        }

        return "&checksum=" + sign;

    }

    /**
     * Turns each byte into two lowercase hex digits, high nibble first, and returns null for a
     * null or empty array.
     */
    private static String toHex(byte[] digest) {
        String retval = null;
        if (digest != null && digest.length > 0) {
            String[] table = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                    "a", "b", "c", "d", "e", "f"};
            int nibble = 0;
            byte b = 0;
            StringBuffer buffer = new StringBuffer(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                b = digest[i];

                // Example: byte 0xA7 is -89. Masking and shifting leaves low four bits of 10, so
                // "a" is appended; then 0xA7 & 0xF is 7, giving "a7".
                nibble = (byte) (b & 0xF0);
                nibble = nibble >>> 4;
                nibble = (byte) (nibble & 0xF);
                buffer.append(table[nibble]);
                nibble = (byte) (b & 0xF);
                buffer.append(table[nibble]);
            }
            retval = new String(buffer);
        }

        return retval;
    }


    public synchronized void markComplete() {
        complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSent() {
        return sent;
    }

    final synchronized void markSent() {
        sent = true;
    }
}
