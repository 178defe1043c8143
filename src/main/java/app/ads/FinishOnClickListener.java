/*
 * Dialog button listener that opens the given URL, or the app market page when the URL is null or
 * empty. It then finishes the activity or not, depending on the finishAfter flag.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.common.base.Strings;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Activity activity;
    final boolean finishAfter;

    public FinishOnClickListener(String url, Activity activity, boolean finishAfter) {
        this.url = url;
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (!Strings.isNullOrEmpty(url)) {
            MarketLauncher.openUrl(activity, url);
        } else {
            MarketLauncher.openMarket(activity);
        }
        if (!finishAfter) {
            activity.finish();
        }
    }
}
