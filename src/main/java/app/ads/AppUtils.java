/*
 * Shared date formats, random generators and a network-connectivity check.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dk.lantevik.util.MersenneTwisterRandom;
import dk.lantevik.util.XorShiftRandom;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class AppUtils {
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.GERMAN);

	public static DateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.GERMAN);

	/**
	 * Both this and random point to the same XorShiftRandom.INSTANCE, so they share state.
	 */
	@Deprecated
	public static final XorShiftRandom deprecatedRandom = XorShiftRandom.INSTANCE;

	/** Default java random number generator */
	public static final Random javaRandom = new Random();

	/** Default Mersenne Twister random number generator */
	public static final MersenneTwisterRandom mersenneRandom = new MersenneTwisterRandom(System.nanoTime());

	/** Default Xor Shift random number generator */
	public static final XorShiftRandom random = XorShiftRandom.INSTANCE;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// getActiveNetworkInfo returns null when there is no default network. That case and a
		// network that exists but is not connected both give false.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
