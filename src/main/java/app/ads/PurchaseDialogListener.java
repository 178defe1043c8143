package app.ads;

import android.app.Activity;

/**
 * Sends the user to the market page; the purchase itself happens there.
 */
public final class PurchaseDialogListener extends MarketClickListener {

    public PurchaseDialogListener(Activity activity) {
        super(activity);
    }
}
