package app.ads;

import android.os.SystemClock;

import dk.lantevik.ads.AdSet;

public final class AdReloadTimer {
	public static boolean reloadEnabled = false;
	static int minIntervalMs = 15 * 1000;

	public AdReloadTimer() {
		minIntervalMs = 15 * 1000;
	}

	public static int toReloadDelay(long elapsedMs) {
		// Counts tenths of a second, so 4000 ms gives 40. Above 60 the result stays 60.
		final int reloadDelay = Math.round(elapsedMs / 100f);
		if (reloadDelay > 60) {
			return 60;
		} else {
			return reloadDelay;
		}
	}

	private static boolean hasElapsed(long loadedAt, int minIdleMs) {
		// Must be strictly longer than minIdleMs. Uptime does not advance during deep sleep.
		return SystemClock.uptimeMillis() - loadedAt > minIdleMs;
	}

	public static boolean isStale(long loadedAt) { return hasElapsed(loadedAt, 30 * 1000); }

	public static boolean isReloadDue(AdSet adSet, long loadedAt) {
		// The minReload property is in seconds with a floor of 15: 10 gives 15 s, 40 gives 40 s.
		final int minIdleSecs = Math.max(15, AdConfig.getAdInt(adSet, "minReload", 15));
		return hasElapsed(loadedAt, minIdleSecs * 1000);
	}

	/** Returns a one-letter code (see buildCode, plus H) followed by the given suffix */
	public static String buildTag(boolean atGameStart, boolean showNow, String suffix) {
		final char code = atGameStart ? (showNow ? 'D' : 'S') : (showNow ? 'H' : 'G');
		return code + suffix;
	}

	/** Returns a one-letter code: D, S or G */
	public static String buildCode(boolean atGameStart, boolean showNow) {
		final char code = atGameStart ? (showNow ? 'D' : 'S') : 'G';
		return Character.toString(code);
	}
}
