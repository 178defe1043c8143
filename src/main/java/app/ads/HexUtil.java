package app.ads;

public final class HexUtil {

    public static String xorStrings(String a, String b) {
        StringBuilder sb = new StringBuilder();
        int l = Math.min(a.length(), b.length());

        for (int f=0; f<l; f++) {
            sb.append((char) (a.charAt(f) ^ b.charAt(f)));
        }

        for (int f=l; f<a.length(); f++) {
            sb.append(a.charAt(f));
        }
        for (int f=l; f<b.length(); f++) {
            sb.append(b.charAt(f));
        }

        return sb.toString();
    }

    public static String toHex(byte [] eMailDigest) {
        // byte array to hex string
        String returnVal = null;

        if ((eMailDigest != null) && (eMailDigest.length > 0)) {
            StringBuffer buf = new StringBuffer(eMailDigest.length * 2);

            String[] tempArry = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

            for (int nCnt=0; nCnt < eMailDigest.length; nCnt ++) {
                byte band = (byte) 0x0f;
                byte high = (byte) (eMailDigest[nCnt] & 0xf0);
                byte low = (byte) (eMailDigest[nCnt] & 0x0f);
                high = (byte) ((byte) (high >>> 4) & band);

                byte index = (byte) (high & band);
                buf.append(tempArry[index]);
                index = (byte) (low & band);
                buf.append(tempArry[index]);
            }
            returnVal = new String(buf);
        }
        return returnVal;
    }
}
