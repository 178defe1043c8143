/*
 * Builds a "&checksum=" query fragment: the input string is joined with a Signer signature,
 * encoded as UTF-8, hashed with MD5 and written out as lowercase hex. Signer.key must already be
 * set, because Signer.sign throws while it is null.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ChecksumAppender {
	public static String appendChecksum(String str) {
		// Throws IllegalStateException if KeyBootstrap.initKey has not yet stored a key.
		String str2 = Signer.sign("");
		byte[] input;
		try {
			input = (str + str2).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			if(Logger.debugEnabled) {
				Logger.error("ArcadeGames", "UTF-8 encoding not supported on this platform", e);
			}
			return "&error=UTF8_Not_Available";
		}
		byte[] digest = null;
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			digester.reset();
			digester.update(input); // <- ingoing parameters
			digest = digester.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		String checksum = toHex(digest);
		// MD5 yields 16 bytes and each byte becomes two hex characters, so a correct digest is
		// exactly 32 characters.
		if (checksum.length() != 32) {
			throw new RuntimeException("computation, l=" + checksum.length());
		}
		return "&checksum=" + checksum;
	}

	/**
	 * Turns each byte into two hex digits, high nibble first; e.g. byte 0xA7 (-89) gives "a7".
	 * Masking with 0xF0 before the unsigned shift keeps the index in 0..15 even for negative
	 * bytes.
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
