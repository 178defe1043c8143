/*
 * Holds a MusicPlayer and applies its pause later, when run; the player's flags at run time, not
 * at posting, decide whether anything happens.
 */
package app.ads;

import dk.lantevik.slideandfly.sounds.MusicPlayer;

public final class DeferredPauseTask implements Runnable
{
	final MusicPlayer player;
	public DeferredPauseTask(MusicPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public final void run()
	{
		// Acts only on an initialized player that is flagged paused; otherwise it does nothing.
		if(player.paused && player.initialized)
			player.pause();
	}
}
