/*
 * Handles a tap on a large ad's store link: it logs a full-click event and then opens the market
 * URL for the stored package.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import dk.lantevik.ads.LargeAdActivity;

public final class LargeAdMarketListener implements View.OnClickListener {

    final LargeAdActivity activity;
    final String packageName;

    public LargeAdMarketListener(LargeAdActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.INSTANCE.logRecord(new EventRecord(EventLogger.getPrefix() + "Ad" + LargeAdActivity.getAdName(activity) + "_Ful", 1), 50);
        Activity host = activity;
        // The URL is the market_url_prefix string resource followed directly by the package name.
        MarketLauncher.openUrl(host, host.getResources().getString(StringIds.market_url_prefix) + packageName);
    }
}
