/*
 * Dialog subclass, created with a theme, that stores a help text view. Its focus-change override
 * only passes the event on to the base dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public final class DialogWindow extends Dialog {

    private TextView helpView;

    public DialogWindow(Activity activity, int theme) {
        super(activity, theme);
    }

    public void setHelpView(TextView helpView) {
        this.helpView = helpView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
