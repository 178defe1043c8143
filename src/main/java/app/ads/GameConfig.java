/*
 * Loads app-wide settings from Android resources into static fields, but only on the first init
 * call, after initializing AppInfo. Later calls do nothing because resources is then non-null, so
 * the fields hold meaningful values only after init has run.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;

import com.privemex.flappyowlgame.R;

import java.util.Locale;

public final class GameConfig {
    public static boolean fullVersion;
    public static Resources resources;
    public static String onlinePropertyFileName;
    public static float gameTextSize;
    public static float defaultTextSize;
    public static float mediumSmallTextSize;
    public static float smallTextSize;
    public static float gameMediumSmallTextSize;

    public static String[] ranks;
    public static int brownishWhiteColor;
    public static boolean beta;
    public static String versionType;

    private GameConfig() {
    }

    public static void init(Context ctx) {
        if (resources == null) {
            AppInfo.init(ctx);

            resources = ctx.getResources();

            versionType = checkNotNull(resources.getString(R.string.versionType));
            // Lower-casing with Locale.US keeps the "beta" test independent of the device locale,
            // so "Beta Build" matches.
            final String versionType_lower = versionType.toLowerCase(Locale.US);

            beta = versionType_lower.contains("beta");

            fullVersion = resources.getBoolean(R.bool.fullVersion);

            onlinePropertyFileName = checkNotNull(resources.getString(R.string.onlinePropertyFileName));

            // getDimension returns the value already converted to pixels for the current display.
            gameTextSize = checkNotNull(resources.getDimension(R.dimen.gameTextSize));

            gameMediumSmallTextSize = checkNotNull(resources.getDimension(R.dimen.gameMediumSmallTextSize));

            defaultTextSize = checkNotNull(resources.getDimension(R.dimen.defaultTextSize));

            mediumSmallTextSize = checkNotNull(resources.getDimension(R.dimen.mediumSmallTextSize));
            smallTextSize = checkNotNull(resources.getDimension(R.dimen.smallTextSize));

            ranks = checkNotNull(resources.getStringArray(R.array.ranks));

            brownishWhiteColor = resources.getColor(R.color.brownishwhite);
        }
    }

    /**
     * Throws on a null resource value so that init fails at once instead of leaving a null field.
     */
    private static <T> T checkNotNull(T o) {
		if (o == null) {
			throw new RuntimeException("Util initialization error");
		}
		return o;
	}
}
