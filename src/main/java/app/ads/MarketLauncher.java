/*
 * Opens the app's store page, or any URL, from an activity by posting the work to that activity's
 * UI thread.
 */
package app.ads;

import android.app.Activity;

public final class MarketLauncher
{
  public static void openMarket(Activity activity)
  {
    // The URL is the market_url_prefix string resource followed by the package of the activity's
    // class, such as app.ads for a class in this package.
    openUrl(activity, 
      activity.getResources().getString(StringIds.market_url_prefix) + activity.getClass().getPackage().getName());
  }

  public static void openUrl(Activity activity, String url)
  {
    activity.runOnUiThread(new MarketUrlRunnable(url, activity));
  }
}
