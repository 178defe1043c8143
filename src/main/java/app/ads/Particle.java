/*
 * Base particle that ages, moves and queues itself for drawing on each update. Subclasses fill the
 * fields and adjust them around the super call. A field left at -1 is not applied to the bitmap,
 * which keeps its default.
 */
package app.ads;

public class Particle extends GameObject
{
	protected final MutableVector2 location = new MutableVector2();
	protected final MutableVector2 momentum = new MutableVector2();
    protected PatchSource sprite;

	protected int layer;

	protected float rotation = -1;

	protected int tint = -1;

	protected float scale = -1;

	protected float alpha = -1;

	int timeToLive;

	@Override
	public void update(float delta)
	{
		// Compound assignment to an int truncates: 500 minus a delta of 16.7 leaves 483.
		timeToLive -= delta;
		// The particle is removed when its life runs out, or when it has passed the viewport's
		// left edge by more than half its scaled height.
		if(timeToLive < 0 || location.getX() + sprite.height*scale/2f < Engine.viewport.left)
		{
			remove();
			return;
		}

		// The particle moves before it is drawn, so the drawn position already includes this step.
		location.addScaled(delta,momentum);

        DrawableBitmap bitmap = Engine.drawables.bitmapPool.acquire();
        bitmap.setTexture(this.sprite);
        bitmap.setCentered(true);
	    if (rotation != -1)
            bitmap.setRotationRadians(rotation);
        if (tint != -1)
            bitmap.setTint(tint);
        if (scale != -1)
            bitmap.setScale(scale);
        if (alpha != -1)
            bitmap.setOpacity(alpha);

        Engine.renderQueue.draw(bitmap, location.getX(), location.getY(), layer, true);
	}
}
