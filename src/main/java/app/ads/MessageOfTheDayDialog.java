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
        OnlineProperties o = OnlineProperties.instance;
        if (o == null) {
            throw new IllegalStateException("OnlineProperties was null");
        }
        final boolean alternatives = !(Strings.isNullOrEmpty(o.message2) || Strings.isNullOrEmpty(o.message2ButtonName) || Strings.isNullOrEmpty(o.message2Url));
        final String goToMarket;
        final String message;
        if (alternatives) {
            message = o.message2;
            goToMarket = o.message2ButtonName;
        } else {
            goToMarket = null;
            message = o.getMessage();
        }
        final boolean showMarketLink = !alternatives && o.isGoToMarket();

        LayoutInflater factory = LayoutInflater.from(activity);
        final View view = factory.inflate(R.layout.message_of_the_day, null);
        TextView textView = (TextView) view.findViewById(R.id.messageOfTheDay);
        textView.setText(Html.fromHtml(message));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
        alertDialogBuilder.setTitle(R.string.message_of_the_day_title);
        alertDialogBuilder.setCancelable(false);
        if (alternatives) {
            alertDialogBuilder.setPositiveButton(goToMarket, new MessageOfDayListener(activity, o.message2Url));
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
