/*
 * Bursts up to 15 feathers from one point beside the player and slows each to a stop over its
 * life. emit() sets up the spawn point and flipped direction as dust does, but every feather
 * starts at the same point, heads in any direction, gets a fixed tint and a random spin drift.
 * update() lets the base class move and draw first, then spins, slows and fades the feather for
 * the next frame.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.util.XorShiftRandom;

public class FeatherParticle extends Particle
{
	private static MutableVector2 normal = new MutableVector2();
	private static MutableVector2 spawnPos= new MutableVector2();
	private static MutableVector2 velocity= new MutableVector2();

	private int totalLife;
	private float startSpeed, drift;

	public static void emit(MutableVector2 dir, Player player)
	{
		// 100^0.85 is about 50.1, so the random speed term is about 1.8 times the dust value.
		float speedFactor = (float) Math.pow(100f, 0.85f);
		normal.copyFrom(dir).perpendicular();
		spawnPos.copyFrom(player.position).addScaled(Config.cloudMargin,normal);
		normal.negate();

		for(int i=0;i<15;++i)
		{
			final MutableVector2 normal = FeatherParticle.normal;
			final MutableVector2 spawnPos = FeatherParticle.spawnPos;
			// The capacity is checked per feather, so fewer than 15 may appear.
			if (GameContext.particles.hasCapacity() && !GameContext.particles.slowDevice)
			{
				FeatherParticle fp = Engine.poolRegistry.obtain(FeatherParticle.class);

				// 125.663704 is 40π, so r spans ±20π radians and the direction is effectively
				// unrestricted.
				float r = (XorShiftRandom.instance.nextFloat() - 0.5f) * 125.663704f;
				velocity.copyFrom(normal).rotate(r);
				float speed = XorShiftRandom.instance.nextFloat(0.00125f, 0.03f) + XorShiftRandom.instance.nextFloat(0.001f, 0.0035f) * speedFactor;
				velocity.scale(speed);

				fp.location.set(spawnPos.getX(), spawnPos.getY());
				fp.momentum.set(velocity.getX(), velocity.getY());
				// The starting speed is stored so update can rescale momentum to startSpeed * (1 -
				// lifeFraction).
				fp.startSpeed = fp.momentum.length();
				fp.totalLife = fp.timeToLive = (int)XorShiftRandom.instance.nextFloat(700, 1000);
				fp.sprite = ScaledBitmapDefinitions.loadRandomDrawable(ScaledBitmapDefinitions.Drawable.feather1,ScaledBitmapDefinitions.Drawable.feather2,ScaledBitmapDefinitions.Drawable.feather3);
				fp.layer = 114;
				fp.tint = 0xffcd7f32;
				fp.rotation = XorShiftRandom.instance.nextFloat(0, 6.2831855f);
				// The sign of drift sets the spin direction, and rotation speed also scales with
				// current momentum.
				fp.drift = XorShiftRandom.instance.nextFloat(-0.3f, 0.3f);

				GameContext.particles.add(fp);
			}
		}
	}

	@Override
	public String toString()
	{
		return "DustParticle.location: "+location+" momentum:"+ momentum+" TimeTolive: "+timeToLive;
	}

	@Override
	public final void update(float delta)
	{
		// This runs first, so the frame is drawn with the values computed on the previous update.
		super.update(delta);

		rotation+=drift*delta*momentum.length();

		float lifeFraction = (totalLife-timeToLive)/(float)totalLife;
		// A zero vector is skipped because it has no direction to rescale. For example, with
		// startSpeed 0.1 at lifeFraction 0.5 the speed becomes 0.05.
		if(momentum.lengthSquared() != 0)
			momentum.normalize(startSpeed*(1f-lifeFraction));
		alpha = 1f;
		scale = 1f;

		// Over the last 20% of life alpha falls from 1 to 0. At lifeFraction 0.9, alpha is 0.5.
		if(lifeFraction > 0.8f)
		{
			alpha = (1f-lifeFraction)/.20f;
		}
	}
}
