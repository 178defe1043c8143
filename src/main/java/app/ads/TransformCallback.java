/*
 * Tween listener that copies each tweened vector into the offset of the owning Transform2D, so the
 * tween's manager must be a Transform2D.
 */
package app.ads;

final class TransformCallback implements TweenListener
{
	@Override
	public final void onUpdate(VectorTween source, MutableVector2 position)
	{
		final Transform2D transform = (Transform2D)source.manager;
		transform.offset.copyFrom(position);
	}
}
