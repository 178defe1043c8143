/*
 * Runnable that installs a newly created main menu on the host's state manager when nothing is
 * shown and the game state is active.
 */
package app.ads;

final class PauseMenuTask implements Runnable
{
	final GameScreen host;

	PauseMenuTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		GameStateManager manager = host.stateManager;
		// A main menu is built only if no screen is current or backed up, so repeat runs keep an
		// existing screen.
		if (manager.currentScreen == null && manager.backupScreen == null && GameContext.state.isActive())
        {
            manager.setScreen(MainMenuScreen.create());
        }
	}
}
