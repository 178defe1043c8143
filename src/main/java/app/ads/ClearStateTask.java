package app.ads;

final class ClearStateTask implements Runnable
{
	final GameScreen host;

	ClearStateTask(GameScreen host)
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
