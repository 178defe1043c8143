package app.ads;

import android.widget.Toast;

/**
 * Shows the new quality level on the UI thread; created only when debug toasts are enabled.
 */
final class QualityToast implements Runnable {

	final TextureManager owner;
	final int memorySize;

	QualityToast(TextureManager owner, int currentQuality) {
		this.owner = owner;
		this.memorySize = currentQuality;
	}

	@Override
	public void run() {
		Toast.makeText(Engine.activity, "TEST: Reduced texture quality due to memory size " + memorySize, Toast.LENGTH_LONG).show();
	}
}
