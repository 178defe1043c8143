/*
 * Produces hex signatures for query text. sign XORs a fixed string with the value and hashes the
 * UTF-8 bytes with SHA. The 20-byte digest becomes 40 hex characters, which are XORed with the
 * shared key, and the result's UTF-8 bytes are hex-encoded. The static key is set by
 * KeyBootstrap.initKey, and sign throws until that has happened.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Signer {

    /**
     * Written by KeyBootstrap and read by every sign call; volatile makes that write visible to
     * other threads.
     */
    public static volatile String key;

    public static String sign(String value) {
        if (key == null) {
             throw new IllegalStateException("Not initialized");
        }

        byte[] buf;
        try {
            if ("".length() > 0 && "".getBytes("UTF-8")[0] != 89/*UTF-8 check*/) {
                throw new IllegalStateException("Please compile with files encoding UTF-8, was: " + ("".getBytes()[0]) + ", length=" + 30);
            }

            byte[] input = xorStrings("", value).getBytes("UTF-8");
            byte[] digest = null;
            try {
                MessageDigest digester = MessageDigest.getInstance("SHA");
                digester.reset();
                digester.update(input); // <- ingoing argument
                digest = digester.digest();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("No SHA algorithm");
            }
            String hash = toHex(digest);
            // SHA produces 20 bytes, so a correct digest is exactly 40 hex characters.
            if (hash.length() != 40) {
                throw new RuntimeException("bad computation!!" + hash.length());
            }
            // Characters past the shorter of hash and key are copied unchanged, so the mixed
            // string is as long as the longer of the two.
            buf = xorStrings(hash, key).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("No UTF8 available");
        }
        return toHex(buf);
    }

    /**
     * Pairwise character XOR up to the shorter length, then the longer string's tail is appended
     * unchanged.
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
     * Lowercase hex with the high nibble first; null or empty input returns null.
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
