/*
 * Runnable bound to a GameScreen whose run clears the frame-rate counter through
 * FrameRateCounter.reset.
 */
package app.ads;

final class FrameRateResetTask implements Runnable
{
	final GameScreen host;

	FrameRateResetTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		// Posted from onStart so the clear runs on the render thread.
		FrameRateCounter.reset();
	}
}
