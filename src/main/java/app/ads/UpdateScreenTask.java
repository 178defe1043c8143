/*
 * Calls show() on the host's current screen, or does nothing when there is none.
 */
package app.ads;

final class UpdateScreenTask implements  Runnable
{
	final GameScreen host;

	UpdateScreenTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		GameStateManager manager = host.stateManager;
		if(manager.currentScreen != null)
		{
			manager.currentScreen.show();
		}
	}
}
