package app.ads;

/**
 * Carries one key code to the render thread and hands it to the current screen, dropping it when
 * no screen is set.
 */
final class DispatchKeyTask implements Runnable
{
	final GameScreen host;

	final int keyCode;

	public DispatchKeyTask(GameScreen host,int keyCode)
	{
		this.host = host;
		this.keyCode = keyCode;
	}

	@Override
	public final void run()
	{
		GameStateManager manager = host.stateManager;
		if(manager.currentScreen != null)
			manager.currentScreen.onButton(keyCode);
	}
}
