/*
 * Runs on the UI thread to start an ACTION_VIEW intent for one URL, and reports any failure
 * instead of throwing it.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

final class MarketUrlRunnable
  implements Runnable
{
  final String url;
  final Activity activity;

  MarketUrlRunnable(String url, Activity activity)
  {
    this.url = url;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));

    try {
      this.activity.startActivity(intent);
    } catch (Exception e) {
      CrashHandler.reportCaughtException(new RuntimeException("Error occured going to url: " + this.url + ", intent=" + intent + ", activity finishing " + (
        this.activity != null ? Boolean.valueOf(this.activity.isFinishing()) : "null"), e));
    }
  }
}
