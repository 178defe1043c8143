/*
 * Runs on the render thread to restore the saved screen. It throws unless the backup exists and
 * the current screen is empty or the main menu.
 */
package app.ads;

final class SwapScreenTask implements  Runnable
{
	final GameScreen host;

	SwapScreenTask(GameScreen host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		GameStateManager stateManager = host.stateManager;
		if(stateManager.backupScreen == null)
			throw new RuntimeException("llkjlll");
		if(stateManager.currentScreen != null && !(stateManager.currentScreen instanceof MainMenuScreen))
			throw new RuntimeException("screen class: "+stateManager.currentScreen.getClass().getName());
		stateManager.currentScreen = stateManager.backupScreen;
		stateManager.backupScreen = null;
		// Marking the queue dirty makes the next frame redraw the restored screen.
		Engine.renderQueue.dirty = true;
	}
}
