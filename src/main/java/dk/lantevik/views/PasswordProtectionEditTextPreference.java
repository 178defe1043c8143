/*
 * Preference dialog whose stored text is a lower-cased password acting as a kids-mode switch,
 * where an empty value means protection is off. onPrepareDialogBuilder picks the title and message
 * from the stored state and the wrongPasswordEntered flag, and onBindDialogView clears the input
 * field. onDialogClosed either stores a new password or checks the entry against the stored one or
 * protectionPassword. The overridden setText and getText lower-case both sides, so matching
 * ignores case.
 */
package dk.lantevik.views;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

import com.privemex.flappyowlgame.R;

import java.util.Locale;

public class PasswordProtectionEditTextPreference extends EditTextPreference {
	/**
	 * Accepted besides the stored password when removing protection; it is compared to the
	 * lower-cased entry, so it only matches if written in lower case.
	 */
	public static String protectionPassword = "master_password_placeholder";
	private boolean wrongPasswordEntered;
	private final Context context;

	public PasswordProtectionEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		if (hasPassword()) {
			// Set just before the dialog is reopened after a mismatch, and cleared here so the
			// warning shows only once.
			if (wrongPasswordEntered) {
				wrongPasswordEntered = false;
				builder.setTitle("Bad Password");
				builder.setMessage("Enter correct password to remove protection.\n" +
						"Note password is case-insensitive.");
			} else {
				builder.setTitle("Kids mode currently ENABLED");
				builder.setMessage("Enter previously entered password to remove kids mode protection (and re-enable billing).");
			}
		} else {
			builder.setTitle("Kids mode currently DISABLED");
			builder.setMessage("Enter new password to enable kids mode\n" +
					"(and disable billing in the game).\n" +
					"Note password is case-insensitive.");
		}
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		// Clears the field so the stored password is not prefilled as the dialog's text.
		getEditText().setText("");
	}

	private boolean hasPassword() {
		String current = getText();
		return current != null && current.length() != 0;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			String enteredValue = getEditText().getText().toString().toLowerCase(Locale.US);
			if (hasPassword()) {
				// removing password
				if (enteredValue.equals(getText()) || enteredValue.equals(protectionPassword)) {
					setText("");
					new AlertDialog.Builder(context)
							.setTitle("Removed kids mode protection")
							.setMessage("Successfully removed kids mode protection. Billing is now available.")
							.setCancelable(true)
							.setNegativeButton(R.string.button_close, null).show();
				} else {
					wrongPasswordEntered = true;
					// Reopens the dialog; the flag set above makes it show the bad-password
					// message.
					showDialog(null);
				}
			} else if (enteredValue.length() != 0) {
				// setting new password; an empty entry leaves protection off
				setText(enteredValue);
				new AlertDialog.Builder(context)
						.setTitle("Enabled kids mode protection")
						.setMessage("Successfully enabled kids mode protection. Billing is now disabled from the game.")
						.setCancelable(true)
						.setNegativeButton(R.string.button_close, null).show();
			}
		}
	}

	@Override
	public void setText(String text) {
		super.setText(text != null ? text.toLowerCase(Locale.US) : "");
	}

	@Override
	public String getText() {
		String text = super.getText();
		return text != null ? text.toLowerCase(Locale.US) : "";
	}
}
