/*
 * Binds one GameScreen at construction; each run sets the same flag again, so running it twice has
 * the same effect as once.
 */
package app.ads;

final class BackRequestTask implements Runnable
{
	final GameScreen host;

	BackRequestTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		// Runs on the render thread. It requests back handling and forces a redraw.
		host.stateManager.backRequested = true;
		Engine.renderQueue.dirty = true;
	}
}
