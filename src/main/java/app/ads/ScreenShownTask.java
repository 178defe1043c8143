package app.ads;

final class ScreenShownTask implements Runnable
{
	final GameScreen host;

	ScreenShownTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		// Runs on the render thread. It asks for the overlay and forces a redraw.
		host.stateManager.backRequested = true;
		Engine.renderQueue.dirty = true;
	}
}
