/*
 * Public lookup, built on class load, from Radius ordinal to case numbers City 1, Country 2,
 * Global 3 and ZipCode 4. A constant missing at runtime leaves its slot at 0.
 */
package app.ads;

import dk.lantevik.highscore.HighscorePreferenceManager.Radius;

public final class RadiusSwitchMap {
	public static final int[] caseNumbers = new int[Radius.values().length];

	static {
		try {
			caseNumbers[Radius.City.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseNumbers[Radius.Country.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseNumbers[Radius.Global.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseNumbers[Radius.ZipCode.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
