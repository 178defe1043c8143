/*
 * Produces a hex signature of a string that depends on a salt, which must be assigned before the
 * first sign call. The input is XORed with a literal and hashed with SHA-1, giving 40 hex
 * characters. That text is XORed with the salt, encoded as UTF-8 and hex-encoded again.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtil {
	/**
	 * Volatile, so a salt set on one thread is seen by sign on any other thread.
	 */
	public static volatile String salt;
	public static String sign(String plainValue) {
		if (salt == null) throw new IllegalStateException("Not initialized");
		try {
			if ("".length() > 1 && ""
					.getBytes("UTF-8")[1] != (byte) 0xac)
				throw new IllegalStateException("Please compile with files encoding UTF-8, was: " + (int) "".getBytes()[1] + ", size=32");

			String preHash = xorStrings("", plainValue);
			byte[] preHashBytes = preHash.getBytes("UTF-8");
			byte[] sha1;
			try {
				// The JCA name "SHA" selects SHA-1, a 20-byte digest, which the length check below
				// expects as 40 hex characters.
				MessageDigest msgDigest = MessageDigest.getInstance("SHA");
				msgDigest.reset();
				msgDigest.update(preHashBytes);
				sha1 = msgDigest.digest();
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("No SHA algorithm");
			}

			String hashAsString = toHex(sha1);
			if (hashAsString.length() != 40) {
				throw new RuntimeException("bad computation!!" + hashAsString.length());
			}
			String postHash = xorStrings(hashAsString, salt);
			// Depending on the salt, XORed characters can be 0x80 or above, which UTF-8 encodes as
			// two or more bytes, so the final hex length varies; a char of 0x80 becomes four hex
			// digits.
			byte[] finalSha1 = postHash.getBytes("UTF-8");

			return toHex(finalSha1);
		} catch (UnsupportedEncodingException e1) {
			throw new RuntimeException("No UTF8 available");
		}
	}
	private static String xorStrings(String a, String b) {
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
	private static String toHex(byte [] digest) {
		// byte array to hex string
		String returnVal = null;

		if ((digest != null) && (digest.length > 0)) {
			StringBuffer buf = new StringBuffer(digest.length * 2);

			String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

			for (int i=0; i < digest.length; i ++) {
				byte band = (byte) 0x0f;
				byte high = (byte) (digest[i] & 0xf0);
				byte low = (byte) (digest[i] & 0x0f);
				high = (byte) ((byte) (high >>> 4) & band);

				byte index = (byte) (high & band);
				buf.append(hexDigits[index]);
				index = (byte) (low & band);
				buf.append(hexDigits[index]);
			}
			returnVal = new String(buf);
		}
		return returnVal;
	}
}
