/*
 * Component holding the placement data that SpriteComponent reads on each draw. reset restores
 * identity values and zeroes the existing vectors in place.
 */
package app.ads;

import dk.lantevik.gamegraph.ComponentPhases;

/**
 * Position, offset, rotation, opacity and scale of an object, updated in the CHILD_GAME_OBJECT phase.
 */
public class Transform2D extends ComponentBase {

	public MutableVector2	position;
	public MutableVector2	offset;

	public float	        angleOffset;
	public float	        rotation;
	public float	        opacity, drawScale;

	public Transform2D() {
		super();
		position = new MutableVector2();
		offset = new MutableVector2();
		angleOffset = 0.0f;
		opacity = 1.0f;
		drawScale = 1.0f;
		// Phase is set only here; reset leaves it unchanged.
		phase = ComponentPhases.CHILD_GAME_OBJECT.ordinal();
	}

	@Override
	public void reset() {
		super.reset();
		angleOffset = 0.f;
		opacity = drawScale = 1.0f;
		rotation = 0.f;
		position.set(0, 0);
		offset.set(0, 0);
	}

}
