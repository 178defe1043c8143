package dk.lantevik.resources;

import android.content.Context;
import android.preference.PreferenceManager;

import app.ads.SharedPrefsSettings;

/**
 * A static accessor for a SharedPrefsSettings object. <br>
 * 
 * <code>init()</code> should be called when the program is ready for accessing data, and the setting <code>getPrefs()</code>
 * must be used subsequently to access the current instance.
 */
public final class SettingsHolder {

	private static SharedPrefsSettings mainPrefs;
	private static SharedPrefsSettings nonBackupPrefs;
	private static SharedPrefsSettings backupPrefs;

	private static boolean forceReset;

	/**
	 * Repeated calls keep the existing instances. Only a call made while mainPrefs is still null
	 * creates the three settings objects.
	 */
	public static void init(final Context context) {
		forceReset = false;
		if (!isInitialized() || forceReset) {
			final String packageName = context.getPackageName();
			// Wraps the default shared preferences, stored under the package name plus
			// "_preferences", so these settings share the store PreferenceManager uses.
			mainPrefs = new SharedPrefsSettings(context.getApplicationContext(), context.getPackageName() + "_preferences",
					PreferenceManager.getDefaultSharedPreferences(context), false);
			nonBackupPrefs = createPrefs(context, packageName + "_nonBackupablePrefs");

			backupPrefs = createPrefs(context, packageName + "_backup");
		}
	}

	/**
	 * Initialization is judged by mainPrefs alone.
	 */
	public static boolean isInitialized() {
		return mainPrefs != null;
	}

	private static SharedPrefsSettings createPrefs(final Context context, final String prefsFile) {
		return new SharedPrefsSettings(context.getApplicationContext(), prefsFile, context.getSharedPreferences(prefsFile,
				Context.MODE_PRIVATE), false);
	}

	public static SharedPrefsSettings getPrefs() {
		if (mainPrefs == null) {
			throw new IllegalStateException("Not initialized yet");
		}
		return mainPrefs;
	}

	public static SharedPrefsSettings getNonBackupPrefs() {
		if (nonBackupPrefs == null) {
			throw new IllegalStateException("Not initialized yet");
		}
		return nonBackupPrefs;
	}
}
