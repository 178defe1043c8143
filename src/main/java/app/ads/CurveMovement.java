/*
 * Moves a Player during play. Each update pushes it forward unless crashed and applies gravity to
 * its vertical speed and position. It then sets the rotation from Config.powerCurve evaluated at
 * that speed. The manager it is attached to must be a Player.
 */
package app.ads;

import dk.lantevik.gamegraph.ComponentPhases;

public class CurveMovement extends ComponentBase {

	LineSegmentIntersectionInfo intersectionInfo = new LineSegmentIntersectionInfo();
	private Player player;

	public CurveMovement() {

		phase = ComponentPhases.MOVEMENT.ordinal();
		reset();
	}

	@Override
	public final void reset() {
		super.reset();
		player = null;

	}

	@Override
	public final void update(final float dt) {

		player = (Player) manager;

		// no horizontal movement once the ground has been hit
		if(!GameContext.state.crashed) {
			player.position.addX(Config.forwardSpeed * dt);
		}


        // fall faster over time, capped at the maximum fall speed
        player.speed = Math.max(player.speed - Config.gravityDecay * dt, Config.maxFallSpeed);
        // Speed falls by gravityDecay × dt but not below maxFallSpeed: from 0 at dt 16 it becomes
        // -0.0264, and y drops by about 0.42.
        player.position.addY(player.speed * dt);

		// rotation follows a power curve of the vertical speed
        Player player = this.player;

        final PowerCurve curve = Config.powerCurve;
        final float x = player.speed;
        final Vector2 start = curve.startPoint;
        final Vector2 end = curve.endPoint;
        final float power = curve.exponent;
        final boolean clamp = curve.clamped;

        final float x1 = start.getX();
        final float x2 = end.getX();
        if (x1 == x2) {
            throw new IllegalArgumentException("Same x's: " + start + "," + end);
        }
        if (x < start.getX() && !clamp) {
            throw new IllegalArgumentException("the power function cannot move below the starting point"
                    + " as that would require complex numbers, x=" + x + ", start=" + start.getX());
        }
        final float xClamped = clamp ? MathUtils.clamp(x, x1, x2) : x;

        // The fraction (x - x1) / (x2 - x1) is raised to the exponent and scales the Y difference,
        // so rotation moves from the start Y (22) toward the end Y (-90) as speed goes from -0.25
        // toward maxFallSpeed.
        player.rotation = start.getY() + (float) Math.pow((xClamped - x1) / (x2 - x1), power) * (end.getY() - start.getY());


	}

}
