package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Sends the user to the market page; the purchase itself happens there.
 */
public final class PurchaseDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public PurchaseDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MarketLauncher.openMarket(activity);
        dialogInterface.dismiss();
    }
}
