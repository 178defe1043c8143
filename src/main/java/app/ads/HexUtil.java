/*
 * Two independent static helpers: character-wise XOR of two strings, and lower-case hex encoding
 * of byte arrays.
 */
package app.ads;

public final class HexUtil {

    /**
     * Characters past the shorter string's length are copied unchanged, so the result is as long
     * as the longer input; "ab" with "a" gives char 0 followed by "b".
     */
    public static String xorStrings(String a, String b) {
        StringBuilder sb = new StringBuilder();
        int min = Math.min(a.length(), b.length());

        for (int i=0; i<min; i++) {
            sb.append((char) (a.charAt(i) ^ b.charAt(i)));
        }

        for (int i=min; i<a.length(); i++) {
            sb.append(a.charAt(i));
        }
        for (int i=min; i<b.length(); i++) {
            sb.append(b.charAt(i));
        }

        return sb.toString();
    }

    public static String toHex(byte [] bytes) {
        // byte array to hex string
        String hex = null;

        // Null or empty input returns null, not an empty string.
        if ((bytes != null) && (bytes.length > 0)) {
            StringBuffer buf = new StringBuffer(bytes.length * 2);

            String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

            for (int i=0; i < bytes.length; i ++) {
                byte mask = (byte) 0x0f;
                byte high = (byte) (bytes[i] & 0xf0);
                byte low = (byte) (bytes[i] & 0x0f);
                // Sign extension in the shift leaves high bits set, so the mask is needed; byte
                // 0xF3 gives a high nibble of 15 and a low nibble of 3, written "f3".
                high = (byte) ((byte) (high >>> 4) & mask);

                byte index = (byte) (high & mask);
                buf.append(hexDigits[index]);
                index = (byte) (low & mask);
                buf.append(hexDigits[index]);
            }
            hex = new String(buf);
        }
        return hex;
    }
}
