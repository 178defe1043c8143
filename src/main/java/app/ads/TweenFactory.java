package app.ads;

import dk.lantevik.gameplatform.systems.TimeSystem;

/** factory for tweens that move the offset of their owning transform */
public final class TweenFactory
{
	private static TweenListener sharedListener;
	
	/**
	 * All tweens share one lazily created listener that writes progress into the owning
	 * Transform2D's offset.
	 */
	public static VectorTween create(final float duration, final TimeSystem timeSys)
	{
		VectorTween result =  VectorTween.create(duration, timeSys);
		if(sharedListener == null)
		{
			// create the shared listener
			sharedListener = new TransformCallback();
		}
		result.setListener(sharedListener);
		return result;
	}
}
