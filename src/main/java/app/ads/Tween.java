package app.ads;

import android.view.animation.Interpolator;

import dk.lantevik.gamegraph.ComponentPhases;
import dk.lantevik.gameplatform.systems.TimeSystem;

/** baseclass for tweens
 * 
 *
 */
public abstract class Tween  extends ComponentBase 
{
	/**
	 * Measured in timeSystem.getDelta units; init sets 250 and VectorTween.create requires a
	 * positive value.
	 */
	float                    duration;

	
	/**
	 * Optional curve applied to the progress
	 */
	public                   Interpolator interpolator;
	
	/**
	 * The task to execute when the tween has finished
	 */
	public                   Runnable onFinish;
	
	/**
	 * Time accumulated since start
	 */
	private float elapsed;
	
	/**
	 * If set, the owning object is removed when finished instead of only this tween.
	 */
	private boolean removeOwner;
	
	/**
	 * Remaining restarts that rewind by two durations; negative repeats forever.
	 */
	private int yoyoCount;
	
	/**
	 * Remaining restarts that rewind by one duration; negative repeats forever.
	 */
	private int repeatCount;
	
	/**
	 * The timesystem supplying the frame time.
	 */
	TimeSystem timeSystem;
	
	@Override
	public final void onAttached(GameObject parent)
	{
		super.onAttached(parent);
		
		// timeSystem must be set before attaching; VectorTween.create sets it.
		if(timeSystem == null)
		{
			throw new IllegalArgumentException("must have timesystem");
		}
	}
	
	Tween()
	{
		super();
		phase = ComponentPhases.MOVEMENT.ordinal();
		init();
	}
	
	@Override
    public final void update(float dt)
    { 
		if(timeSystem == null)
		{
			throw new IllegalStateException("no timesystem");
		}
		
		// The render queue is marked dirty on every frame the tween runs.
		Engine.renderQueue.dirty = true;
		boolean done = false;
		
	    elapsed += timeSystem.getDelta();
		if(elapsed > duration)
		{
			if(yoyoCount != 0)
			{
				if(yoyoCount > 0)
				{
					yoyoCount--;
				}
				// Rewinds by two durations so elapsed goes negative and the abs below mirrors it,
				// e.g. duration 250 and elapsed 260 give -240, progress 0.96, falling to 0 then
				// rising again.
				elapsed -= 2f * duration;
			}
			else if(repeatCount != 0)
			{
				if(repeatCount > 0)
				{
					repeatCount--;
				}
				// Rewinds by one duration, restarting near 0, e.g. 260 becomes 10, progress 0.04.
				elapsed -= duration;
			}
			else
			{
				// Clamped so the final progress is exactly 1.
				elapsed = duration;
				done = true;
			}
		}
		
        if (done)
        { 
        	 float progress = Math.abs(elapsed / duration);
        	 if(interpolator != null)
	        {
	            progress = interpolator.getInterpolation(progress);
	        }
	        applyProgress(progress);
	        	
            // removeOwner removes the owning manager instead of this tween; either removal is only
            // queued, so onFinish runs before it takes effect.
            if(removeOwner)
            {
            	manager.remove();
            }
            else
            {
            	remove();
            }
            
            if(onFinish != null)
            {
            	onFinish.run();
            }
        }
        else
        {
        	float progress = Math.abs(elapsed / duration);
	        if(interpolator != null)
	        {
	            progress = interpolator.getInterpolation(progress);
	        }
	        applyProgress(progress);
        }
     
    }
	
	protected abstract void applyProgress(final float progress);
	
	@Override
	public void reset()
	{
		super.reset();
		init();
	}
	
	/**
	 * Shared by constructor and reset; timeSystem is cleared, so a reused tween needs it set
	 * again.
	 */
	private void init()
	{
		duration = 250f;
		elapsed = 0f;
		removeOwner = false;
		interpolator = null;
		onFinish = null;
		yoyoCount = 0;
		repeatCount = 0;
		timeSystem = null;
	}

	
}
