/*
 * Tween between two vectors. Each progress step rebuilds one reused current vector from the from
 * and to vectors and the progress, then reports it to the listener. Instances come from the pool
 * registry, and reset restores a 0,0 to 1,1 range with no listener.
 */
package app.ads;

import dk.lantevik.gameplatform.systems.TimeSystem;

public class VectorTween extends Tween
{
	private final MutableVector2 from;
	private final MutableVector2 to;
	private final MutableVector2 current;

	private TweenListener listener;

	public VectorTween()
	{
		super();
		from = new MutableVector2();
		to = new MutableVector2(1, 1);
		current = new MutableVector2();
	}

	public final static VectorTween create(final float duration, final TimeSystem timeSys)
	{
		final VectorTween result = Engine.poolRegistry.obtain(VectorTween.class);
		result.timeSystem = timeSys;
		if (duration <= 0)
		{
			throw new IllegalStateException("Duration must be positive: " + duration);
		}
		// Duration must be positive because Tween divides elapsed time by it to compute progress.
		result.duration = duration;
		return result;
	}

	public final VectorTween setListener(final TweenListener listener)
	{
		this.listener = listener;
		return this;
	}

	@Override
	protected final void applyProgress(final float progress)
	{

		// current is a single reused instance, so listeners such as TransformCallback copy it
		// rather than keep it.
		current.setToDifference(from, to).scale(progress).add(from);

		if (listener != null)
		{
			listener.onUpdate(this, current);
		}

	}
	
	public final VectorTween setRange(final MutableVector2 start, final MutableVector2 end)
	{
		from.copyFrom(start);
		to.copyFrom(end);
		return this;
	}
	
	@Override
	public final void reset()
	{
		super.reset();
		current.zero();
		from.zero();
		to.set(1, 1);
		listener = null;
	}

}
