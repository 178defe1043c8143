/*
 * Dialog button listener that opens the app market page for the activity and then dismisses the
 * dialog, in that order.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

public final class MarketClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public MarketClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MarketLauncher.openMarket(activity);
        dialogInterface.dismiss();
    }
}
