/*
 * Static helpers over SharedPrefsSettings for highscore data. They cover the player name, a
 * customer id, per-table rank strings with their save time, the best score, fps, the stored rank
 * per list and the list radius. init must run before any method that reads prefs or appContext,
 * while the score and fps getters fetch SettingsHolder.getPrefs() themselves.
 */
package dk.lantevik.highscore;

import android.content.Context;
import android.provider.Settings;

import app.ads.MaskedInt;
import app.ads.SharedPrefsSettings;

import dk.lantevik.resources.SettingsHolder;

import java.util.Calendar;

/**
 * Preference manager for the activity
 */
public final class HighscorePreferenceManager {

	/** The area a highscore list covers; stored by ordinal. */
	public enum Radius {
		Global, Country, City, ZipCode
	}

	private static String PREFKEY_HIGHSCORE_RADIUS = "prefkeyhighscoreradius";
	private static String PREFKEY_HIGHSCORE_NAME = "highscorename";
	private static final String GENERATED_CUST_ID_KEY = "generatedCustomerId";
	private static String PREFKEY_CACHED_RANKS = "cachedRanks";
	public static String PREFKEY_HIGH_SCORE_RANK = "highScoreRank_";

	private static Context appContext;

	private static SharedPrefsSettings prefs;
	/**
	 * Reloads prefs only when a different context is passed, so repeated calls with the same
	 * context do nothing.
	 */
	public static void init(Context con) {

		if (appContext != con) {
			// init
			appContext = con;
			prefs = SettingsHolder.getPrefs();
		}
	}

	/**
	 * Returns the stored id, or else the device's ANDROID_ID, or else "GENERATED" plus
	 * System.nanoTime in base 36. The chosen value is stored, so later calls return the same id.
	 */
	public static String getCustomerId() {
		String ans = prefs.getString(GENERATED_CUST_ID_KEY, "");
		if (0 == ans.length()) {
			ans = Settings.System.getString(
					appContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (null == ans) {
				ans = "GENERATED" + Long.toString(System.nanoTime(), 36);
			}
			prefs.putString(GENERATED_CUST_ID_KEY, ans);
		}
		return ans;
	}

	public static String getCachedRanks(int tableId) {
		return prefs.getString(PREFKEY_CACHED_RANKS + tableId, "");
	}

	public static void cacheRanks(int tableId, String ranks) {
		// Saves the current time next to the ranks, under a key that also carries the table id.
		long nowMs = Calendar.getInstance().getTimeInMillis();
		prefs.putLong("dateOfCachedRanks" + tableId, nowMs);
		prefs.putString(PREFKEY_CACHED_RANKS + tableId, ranks);
	}

	public static String getHighscoreName(String defaultName) {
		return prefs.getString(PREFKEY_HIGHSCORE_NAME, defaultName);
	}

	public static void setHighscoreName(String name) {
		prefs.putString(PREFKEY_HIGHSCORE_NAME, name);
	}
	/** Register an all time greatest score. */
	public static void setAllTimeGreatestScore(final int score)
	{
        // Stores the score wrapped in a MaskedInt; the getters unwrap it with getValue and default
        // to zero.
        SettingsHolder.getPrefs().setValue("prefKeyAllTimeGreatestScore4", new MaskedInt(score));
	}
	@Deprecated
    public static int getAllTimeGreatestScore() {
		return SettingsHolder.getPrefs().getValue("prefKeyAllTimeGreatestScore4", MaskedInt.zero).getValue();
    }
    public static int getGreatestScore() {
        return SettingsHolder.getPrefs().getValue("prefKeyAllTimeGreatestScore4", MaskedInt.zero).getValue();
    }
    public static int getFps() {
    	// Defaults to -1 when no fps value has been stored.
    	return SettingsHolder.getPrefs().getValue("prefKeyFPS", MaskedInt.minusOne).getValue();
	}
	public static int getHighScoreRank(int listid)
	{
		// Defaults to 0 when no rank has been stored for the list.
		return prefs.getInt(PREFKEY_HIGH_SCORE_RANK + listid, 0);
	}

	public static final Radius defaultRadius = Radius.Global;
	/**
	 * The stored ordinal indexes Radius.values(), with Global (ordinal 0) as the default; an
	 * out-of-range stored value throws.
	 */
	public static Radius getRadius() {
		return Radius.values()[prefs.getInt(PREFKEY_HIGHSCORE_RADIUS,
				defaultRadius.ordinal())];
	}
	public static void setRadius(Radius radius) {
		prefs.putInt(PREFKEY_HIGHSCORE_RADIUS, radius.ordinal());
	}
	
	
	/** register that a top rank has been reached. */
	public static void recordTopRank(int rankIndex) {
		// register top rank reached, if better than prev. top rank.
		final int topRank = prefs.getInt(
				PREFKEY_HIGH_SCORE_RANK + 1, 0);
		// Only raises the stored rank, using the same key getHighScoreRank(1) reads. For example,
		// stored 3 with rankIndex 2 stays 3, while rankIndex 5 stores 5.
		if (rankIndex > topRank)
			prefs.putInt(
					PREFKEY_HIGH_SCORE_RANK + 1, rankIndex);
	}
}
