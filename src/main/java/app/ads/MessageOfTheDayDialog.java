/*
 * Builds and shows the message-of-the-day alert from the values in OnlineProperties, which must
 * already exist. When message2, its button name and its URL are all non-empty, the dialog shows
 * message2 with a button that opens that URL and an OK button. Otherwise it shows the plain
 * message with OK and, if the properties ask for it, a button to the market page.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privemex.flappyowlgame.R;
import com.google.common.base.Strings;

public final class MessageOfTheDayDialog {

    public static void showMessageOfTheDay(final Activity activity) {
        OnlineProperties properties = OnlineProperties.instance;
        if (properties == null) {
            throw new IllegalStateException("OnlineProperties was null");
        }
        // Example: message2 set but message2Url empty gives false, so the plain message is shown.
        final boolean alternatives = !(Strings.isNullOrEmpty(properties.message2) || Strings.isNullOrEmpty(properties.message2ButtonName) || Strings.isNullOrEmpty(properties.message2Url));
        final String buttonName;
        final String message;
        if (alternatives) {
            message = properties.message2;
            buttonName = properties.message2ButtonName;
        } else {
            buttonName = null;
            message = properties.getMessage();
        }
        // The market button is offered only with the plain message, never beside the alternative
        // button.
        final boolean showMarketLink = !alternatives && properties.isGoToMarket();

        LayoutInflater factory = LayoutInflater.from(activity);
        final View view = factory.inflate(R.layout.message_of_the_day, null);
        TextView textView = (TextView) view.findViewById(R.id.messageOfTheDay);
        // The message is rendered as HTML, and LinkMovementMethod on the next line makes its links
        // tappable.
        textView.setText(Html.fromHtml(message));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
        alertDialogBuilder.setTitle(R.string.message_of_the_day_title);
        // Back presses do not close the dialog; only one of its buttons does.
        alertDialogBuilder.setCancelable(false);
        if (alternatives) {
            alertDialogBuilder.setPositiveButton(buttonName, new MessageOfDayListener(activity, properties.message2Url));
            alertDialogBuilder.setNegativeButton(R.string.message_of_the_day_ok, new DismissClickListener());
        } else {
            alertDialogBuilder.setPositiveButton(R.string.message_of_the_day_ok, new DismissListener());
            if (showMarketLink) {
                alertDialogBuilder.setNeutralButton(activity.getString(R.string.button_go_to_market), new MarketClickListener(activity));
            }
        }
        alertDialogBuilder.show();
    }


}
