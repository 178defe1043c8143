/*
 * Background task holding one MusicPlayer fixed at construction; compute ignores its parameters.
 */
package app.ads;

import dk.lantevik.slideandfly.sounds.MusicPlayer;

public final class MusicSettingsTask extends BackgroundTask
{
	final MusicPlayer player;
	public MusicSettingsTask(MusicPlayer player)
	{
		this.player = player;
	}
	
	@Override
	protected final Object compute(Object[] params)
	{
		// Runs applySettings off the calling thread. The result is always null.
		player.applySettings();
		return null;
	}
}
