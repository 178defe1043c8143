/*
 * Dialog preference showing an integer slider between min and max, read from XML attributes, with
 * a large value label plus optional suffix and a description line. SeekBar progress runs from 0 to
 * max minus min and is offset by minValue to give the stored value. Each progress change updates
 * the labels, persists the value when persistence is on, and notifies the change listener.
 * onSetInitialValue, onCreateDialogView and onBindDialogView keep currentValue and the bar in
 * step.
 */
package dk.lantevik.views;

import android.content.Context;
import android.content.res.Resources;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privemex.flappyowlgame.R;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Slider preference.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private final Context context;

	private TextView valueView;
	private TextView descriptionView;
	private TextView messageView;

	private SeekBar seekBar;

	private final String dialogMessage;
	private final String suffix;
	private final int defaultValue;
	/**
	 * Per-value description overrides parsed from valueTexts; they take precedence over the min,
	 * max and default labels in updateDisplay.
	 */
	private final Map<Integer, String> valueTexts;

	private int minValue;
	private int maxValue;

	private int currentValue = 0;

	private final String minText;
	private final String maxText;
	private final String defaultText;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		dialogMessage = getStringAttribute(attrs,
				"http://schemas.android.com/apk/res/android",
				"dialogMessage",
				"");
		suffix = getStringAttribute(attrs, null, "suffix", "");
		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 0);
		valueTexts = parseValueTexts(getStringAttribute(attrs, null, "valueTexts", ""));
		minValue = attrs.getAttributeIntValue(null, "min", 0);
		maxValue = attrs.getAttributeIntValue(null, "max", 100);

		Resources resources = context.getResources();
		minText = resources.getString(R.string.acceleration_seekbar_suffix_min);
		maxText = resources.getString(R.string.acceleration_seekbar_suffix_max);
		defaultText = resources.getString(R.string.acceleration_seekbar_suffix_default);
	}

	private static Map<Integer, String> parseValueTexts(String attribute) {
		Map<Integer, String> valueTexts = Maps.newHashMap();
		// Entries are split on ';', each as number=text, so "0=Off;5=Fast" gives {0: Off, 5:
		// Fast}; a bare "3" maps to empty text, and empty segments are skipped.
		for (String nvp : attribute.split(";")) {
			if (nvp.length() > 0) {
				String[] singleValueTexts = nvp.split("=");
				try {
					valueTexts.put(Integer.parseInt(singleValueTexts[0]),
							singleValueTexts.length > 1 ? singleValueTexts[1] : "");
				} catch (NumberFormatException e) {
					Log.w("PriveMex",
							"Unable to parse input string in valuetexts in SeekBarPreference, nvp was '" + nvp + "'", e);
				}
			}
		}
		return valueTexts;
	}

	private static String getStringAttribute(AttributeSet attrs, String nameSpace, String name, String defValue) {
		String value = attrs.getAttributeValue(nameSpace, name);
		if (value == null) {
			value = defValue;
		}
		return value;
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);

		if (dialogMessage.length() > 0) {
			messageView = new TextView(context);
			messageView.setGravity(Gravity.CENTER_HORIZONTAL);
			messageView.setTextSize(16);
			messageView.setText(dialogMessage);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(messageView, params);
		}

		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		valueView.setTextSize(32);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueView, params);

		descriptionView = new TextView(context);
		descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(descriptionView);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		seekBar.setPadding(30, 0, 30, 0);

		// Re-reads the stored value each time the view is built, so a value persisted earlier by
		// onProgressChanged shows here.
		if (shouldPersist()) {
			currentValue = getPersistedInt(defaultValue);
		}

		// With min 10, max 50 and stored 30, the bar gets max 40 and progress 20.
		seekBar.setMax(maxValue - minValue);
		// The listener is already attached, so a changed progress here can also run
		// onProgressChanged, which persists and reports the value.
		seekBar.setProgress(currentValue - minValue);
		updateDisplay(currentValue);

		return layout;
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(currentValue - minValue);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValueObj) {
		super.onSetInitialValue(restore, defaultValueObj);

		if (restore) {
			// Without persistence, a restore falls back to 0 rather than defaultValue.
			currentValue = shouldPersist() ? getPersistedInt(defaultValue) : 0;
		} else {
			currentValue = (Integer) defaultValueObj;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Turns bar progress back into the preference value: progress 20 with min 10 gives 30.
		int newValue = minValue + value;
		updateDisplay(newValue);
		if (shouldPersist()) {
			persistInt(newValue);
		}

		callChangeListener(newValue);
	}

	private void updateDisplay(int newValue) {
		// Description precedence is a valueTexts entry, then the min label, then max, then
		// default, else empty; with min 0 and default 0, value 0 shows the min label.
		String descriptionSuffix = valueTexts.get(newValue) != null
				? valueTexts.get(newValue)
				: newValue == minValue
				? minText
				: newValue == maxValue
				? maxText
				: newValue == defaultValue
				? defaultText : "";
		descriptionView.setText(descriptionSuffix);
		valueView.setText(newValue + suffix);
	}

	/**
	 * Touch start and stop need no handling; updates are handled in onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

}
