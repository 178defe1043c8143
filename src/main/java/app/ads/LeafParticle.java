/*
 * A drifting leaf. spawn() takes one from the pool, sets a random size, layer, sprite, rotation
 * and momentum, and adds it to GameContext.particles. Each update may pick a new drift velocity
 * and adds it to momentum, then spins the leaf in proportion to its speed.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.util.XorShiftRandom;

public class LeafParticle extends Particle {

	private final MutableVector2 velocity = new MutableVector2();

	private void randomizeVelocity() {

		// random direction
        final float angle = (float) (XorShiftRandom.INSTANCE.nextFloat() * Math.PI * 2);
        final float magnitude = XorShiftRandom.INSTANCE.nextFloat() * 0.00045000002f;
        velocity.setPolar(angle, magnitude);
	}

	public static void spawn(float x, float y) {

        ParticleBuffer buffer = GameContext.particles;
		// Nothing is spawned when the buffer is full or flagged as a slow device.
		if (!buffer.hasCapacity() || buffer.slowDevice) {
			return;
		}

        LeafParticle leaf = Engine.poolRegistry.obtain(LeafParticle.class);
		leaf.location.set(x, y);

		leaf.scale = XorShiftRandom.INSTANCE.nextInRange(0.55f, 1);

		// Scales below 0.82 go on layer 90, larger ones on layer 115.
		leaf.layer = (leaf.scale < .82f ? 90 : 115);

		{

            // The momentum angle lies between 1.9634955 and 3.9269907 radians, where the cosine is
            // negative; its length of 0.2 to 1.5 is scaled by the leaf's size.
            final float magnitude = XorShiftRandom.INSTANCE.nextInRange(0.2f, 1.5f) * leaf.scale;
            final float angle = XorShiftRandom.INSTANCE.nextInRange(1.9634955f, 3.9269907f);
            leaf.momentum.setPolar(angle, magnitude);
        }

			// random direction
			leaf.randomizeVelocity();

			{
				leaf.sprite = ScaledBitmapDefinitions.loadRandomDrawable(ScaledBitmapDefinitions.Drawable.leaf1, ScaledBitmapDefinitions.Drawable.leaf2, ScaledBitmapDefinitions.Drawable.leaf3);
			}
			leaf.timeToLive = Integer.MAX_VALUE;
        leaf.tint = 0xff00ff00;
		leaf.rotation = XorShiftRandom.INSTANCE.nextInRange(0, 6.2831855f);

        buffer.add(leaf);
	}

	@Override
	public String toString() {
        return "DustParticle.location: " + location + " momentum:" + momentum + " TimeTolive: " + timeToLive;
    }

	@Override
	public final void update(float dt) {

		// The chance of a new drift velocity grows with dt: at dt 16 it is about 1.4% per update.
		if (XorShiftRandom.INSTANCE.nextFloat() < 0.0009f * dt) {
			randomizeVelocity();
		}

		// keep going right
		if (momentum.getX() + velocity.getX() * dt > 0) {
			momentum.addScaled(dt, velocity);
		}

		// keep a minimum speed
		float min = 0.2f;

		if (momentum.length() < min) {
			momentum.normalize(min);
		}

			super.update(dt);

		rotation += 0.01f * dt * momentum.length();

	}

}
