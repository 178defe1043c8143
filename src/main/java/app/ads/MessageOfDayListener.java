/*
 * Dialog button listener for the message-of-the-day alternative button. It logs a click event
 * whose name ends in the current message number, then opens the given URL and dismisses the
 * dialog.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

final class MessageOfDayListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final String url;

    MessageOfDayListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EventLogger.INSTANCE.logEvent(EventLogger.getPrefix() + "MsgOfDay" + OnlineProperties.instance.getMessageNumber(), 1);
        MarketLauncher.openUrl(activity, url);
        dialogInterface.dismiss();
    }
}
