/*
 * Builds a themed, full-screen game dialog from a layout and fills it through chained setters. The
 * dialog has a title, two help texts, two images and two buttons. The constructor applies the
 * activity's typeface and white text to every text view, hides both images and the second button,
 * and routes both button clicks to this object. A click dismisses the dialog, plays the button
 * sound and then runs the action stored for that button, if any.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.flappyowlgame.R;

import dk.lantevik.views.GameActivity;

public final class SlideAndFlyDialog implements android.view.View.OnClickListener {

    private final GameActivity activity;
    private final DialogWindow dialog;
    private final ViewGroup rootView;
    private final TextView titleView;
    private final TextView topHelpView;
    private final TextView bottomHelpView;
    protected Button positiveButton;
    protected Button negativeButton;
    Runnable negativeAction;
    Runnable positiveAction;
    private final ImageView imageView;
    private final ImageView secondImageView;
    private final float scale;

    public SlideAndFlyDialog(GameActivity activity) {
        this(activity, R.style.Dialog_Fullscreen);
    }

    public SlideAndFlyDialog(GameActivity activity, int theme) {
        this.activity = activity;
        dialog = new DialogWindow(activity, theme);
        // Inflated without a parent; it is attached by setContentView at the end of the
        // constructor.
        rootView = (ViewGroup) dialog.getLayoutInflater().inflate(R.layout.slideandfly_dialog, null);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.dialog_main_view);
        // Applied before the views are looked up, so every text view in the layout, buttons
        // included, gets the typeface.
        applyFont(layout, activity.getTypeface());

        titleView = (TextView) layout.findViewById(R.id.slideAndFlyTitle);
        topHelpView = (TextView) layout.findViewById(R.id.helpTextAbove);
        bottomHelpView = (TextView) layout.findViewById(R.id.helpTextBelow);

        positiveButton = (Button) layout.findViewById(R.id.btnSlideAndFlyDialog1);
        negativeButton = (Button) layout.findViewById(R.id.btnSlideAndFlyDialog2);

        imageView = (ImageView) layout.findViewById(R.id.slideAndFlyImage);
        imageView.setVisibility(View.GONE);
        secondImageView = (ImageView) layout.findViewById(R.id.slideAndFlyImage2);
        secondImageView.setVisibility(View.GONE);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Only the positive button shows until setNegativeButton is called.
        negativeButton.setVisibility(View.GONE);

        // Read once here; applyScaledWidth uses it later.
        scale = activity.getScaleFactor();
        dialog.setContentView(rootView);
        dialog.setHelpView(bottomHelpView);
    }

    public SlideAndFlyDialog setTitle(String title) {
        SpannableString content = new SpannableString(title);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        titleView.setText(content);
        return this;
    }

    public SlideAndFlyDialog setBottomText(String text) {
        bottomHelpView.setText(text);
        bottomHelpView.setVisibility(View.VISIBLE);
        return this;
    }

    public SlideAndFlyDialog applyScaledWidth() {
        // Example: scale 1.5 gives 540, set as both the width and the minimum width of the two
        // help texts.
        float width = 360f * scale;

        topHelpView.setWidth((int) width);
        topHelpView.setMinWidth((int) width);

        bottomHelpView.setWidth((int) width);
        bottomHelpView.setMinWidth((int) width);
        Log.w("SampleStudio", "Width = " + width);
        return this;
    }


    public SlideAndFlyDialog setPositiveButton(String text, Runnable action) {
        positiveAction = action;
        positiveButton.setText(text);
        // Underlining must follow setText, since it wraps whatever text the button holds at that
        // moment.
        underlineText(positiveButton);
        return this;
    }

    public SlideAndFlyDialog setCloseButton() {
        // A null action means the button only closes the dialog.
        return setPositiveButton(activity.getResources().getString(R.string.button_close), null);
    }

    public SlideAndFlyDialog setNegativeButton(String text) {
        negativeButton.setText(text);
        // The negative button gets no action, so clicking it only closes the dialog.
        negativeAction = null;
        underlineText(negativeButton);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    private static void underlineText(Button button) {
        SpannableString content = new SpannableString(button.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        button.setText(content);
    }

    @Override
    public void onClick(View view) {
        // For either button, the dialog is dismissed and the sound is played before the action
        // runs, whether or not an action is set.
        dialog.dismiss();
        SoundManager.play(SoundManager.SOUND_BUTTON);
        switch (view.getId()) {
            case R.id.btnSlideAndFlyDialog1:
                if (positiveAction != null) {
                    positiveAction.run();
                }
                break;
            case R.id.btnSlideAndFlyDialog2:
                if (negativeAction != null) {
                    negativeAction.run();
                }
                break;
            default:
                // Only the two buttons register this listener, so any other id is treated as an
                // error.
                throw new IllegalStateException("" + view.getId());
        }

    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showDialog() {
        dialog.show();
    }


    /**
     * Walks the view tree depth-first, entering nested groups recursively; each text view gets the
     * typeface and white text, and other views are left alone.
     */
    static void applyFont(ViewGroup group, Typeface typeFace) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                applyFont((ViewGroup) view, typeFace);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeFace);
                textView.setTextColor(Color.WHITE);
            }
        }

    }
}
