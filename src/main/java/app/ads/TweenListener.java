/*
 * Callback that receives a vector tween's current value on each progress update.
 */
package app.ads;

public interface TweenListener
{
	public abstract void onUpdate(final VectorTween source, MutableVector2 position);
}
