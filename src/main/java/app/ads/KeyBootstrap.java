/*
 * Initialises Signer.key once. A fixed UTF-8 input is hashed with MD5 and rendered as 32 lowercase
 * hex characters. That hex string is combined with a second string by character-wise XOR, and the
 * result is stored as the key. It must run before any Signer.sign call, which refuses to work
 * while the key is null; once the key is set, later calls do nothing.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyBootstrap {

    public static void initKey() {
        // Only a call made while the key is still null computes anything; later calls return at
        // once.
        if (Signer.key == null) {
            byte[] input;
            try {
                input = "".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                if(Logger.debugEnabled) {
                    Logger.error("ArcadeGames", "UTF-8 encoding not supported on this platform", e);
                }
                throw new IllegalStateException("&error=UTF8_Not_Available");
            }

            byte[] digest = null;
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                digester.reset();
                digester.update(input); // <- ingoing argument
                digest = digester.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            String key = toHex(digest);
            // MD5's 16 bytes give 32 hex characters; any other length aborts with a
            // RuntimeException.
            if (key.length() != 32) {
            	throw new RuntimeException("computation!!" + key.length());
            }

            Signer.key = xorStrings(key, "");
        }
    }

    /**
     * XORs characters pairwise up to the shorter length, then appends the longer string's
     * remaining characters unchanged; e.g. "ab" with "A" gives (char)(97 ^ 65), a space, followed
     * by "b".
     */
    private static String xorStrings(String s1, String s2) {
        StringBuilder buffer = new StringBuilder();
        int min = Math.min(s1.length(), s2.length());
        for (int i=0; i < min; i++) {
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(i);
            buffer.append((char) (c1 ^ c2));
        }
        for (int i=min; i < s1.length(); i++) {
            buffer.append(s1.charAt(i));
        }
        for (int i=min; i < s2.length(); i++) {
            buffer.append(s2.charAt(i));
        }
        return buffer.toString();
    }

    /**
     * Same nibble-to-hex mapping as ChecksumAppender.toHex, lowercase with the high nibble first.
     */
    private static String toHex(byte buf[]) {
        if (buf == null || buf.length <= 0) {
            return null;
        }
        final String[] nibble2chars = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "a", "b", "c", "d", "e",
        "f" };
        StringBuffer sb = new StringBuffer(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            byte nibbleL = (byte) (buf[i] & 0x0F);
            byte nibbleH = (byte) ((buf[i] & 0xF0) >>> 4);
            String highChar = nibble2chars[nibbleH];
            String lowChar = nibble2chars[nibbleL];
            sb.append(highChar);
            sb.append(lowChar);
        }
        return new String(sb);
    }
}
