/*
 * Runs on the UI thread, showing a long toast with the texture quality level it was given.
 */
package app.ads;

import android.widget.Toast;

final class QualityToast implements Runnable {

	final TextureManager owner;
	final int quality;

	QualityToast(TextureManager owner, int quality) {
		this.owner = owner;
		this.quality = quality;
	}

	@Override
	public void run() {
		Toast.makeText(Engine.activity, "TEST: Reduced texture quality due to memory size " + quality, Toast.LENGTH_LONG).show();
	}
}
