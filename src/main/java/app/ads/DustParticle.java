/*
 * Emits and animates dust puffs beside the player. emit() pushes a spawn point off the player's
 * side, flips the direction, and spawns a fixed batch plus a chance of one more. Each particle
 * gets a random spread, speed, offset, lifetime, sprite and tint. update() fades and grows the
 * particle over its life before the base class moves and draws it. The static vectors are scratch
 * space reused by every call, so emits must not overlap.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.util.XorShiftRandom;

public class DustParticle extends Particle
{
	private static MutableVector2	normal	= new MutableVector2();
	private static MutableVector2	spawnPos= new MutableVector2();
	private static MutableVector2	velocity= new MutableVector2();
	private static MutableVector2	offset= new MutableVector2();

	private int totalLife;

    private static int[] colors = new int[]
	{ 0xff663300,0xffcc9900,0xff333300,0xffcc6600 };

	public static void emit(MutableVector2 dir, Player player)
	{
		// 50^0.85 is about 27.8, which makes emissions about 11.1. That gives 11 particles every
		// call and a twelfth about 11% of the time.
		float speedFactor = (float) Math.pow(50f, 0.85f);
		normal.copyFrom(dir).perpendicular();
		spawnPos.copyFrom(player.position).addScaled(Config.cloudMargin,normal);
		// The spawn point sits on the positive normal side, so the flipped normal sends the
		// particles back across the player's path.
		normal.negate();
		float emissions = 0.4f * speedFactor;
		int particles = (int)emissions;
		for(int i=0;i<particles;++i)
		{
			spawnParticle(speedFactor,normal,spawnPos);
		}
		float fraction = emissions - particles;
		if(XorShiftRandom.instance.nextFloat() < fraction)
		{
			spawnParticle(speedFactor,normal,spawnPos);
		}
	}

	private static void spawnParticle(float speedFactor, MutableVector2 normal, MutableVector2 spawnPos)
	{
		// The limit is checked for each particle, so a batch stops silently once the buffer is
		// full or the device is flagged slow.
		if (GameContext.particles.hasCapacity() && !GameContext.particles.slowDevice)
		{
			DustParticle dp = Engine.poolRegistry.obtain(DustParticle.class);

			// random angle within +-30 degrees
			float r = (XorShiftRandom.instance.nextFloat() - 0.5f) * 1.0471976f;
			velocity.copyFrom(normal).rotate(r);
			// The second term scales with speedFactor, so the speed grows linearly with it.
			float speed = XorShiftRandom.instance.nextFloat(0.003f, 0.00125f) + XorShiftRandom.instance.nextFloat(0.001f, 0.0035f) * speedFactor;
			velocity.scale(speed);

			float offsetDistance = 25f;
			float offsetLength = XorShiftRandom.instance.nextFloat()*offsetDistance;
			float offsetDir = (float)(2*Math.PI*XorShiftRandom.instance.nextFloat());
			// This places the particle at a random point within 25 units of spawnPos.
			offset.setPolar(offsetDir,offsetLength);

			dp.location.set(spawnPos.getX() + offset.getX(), spawnPos.getY() + offset.getY());
			dp.momentum.set(velocity.getX(),velocity.getY());
			// Both counters start equal, so lifeFraction starts at 0.
			dp.totalLife = dp.timeToLive = (int)XorShiftRandom.instance.nextFloat(500, 1000);
			dp.sprite = ScaledBitmapDefinitions.loadRandomDrawable(ScaledBitmapDefinitions.Drawable.dust1,ScaledBitmapDefinitions.Drawable.dust2,ScaledBitmapDefinitions.Drawable.dust3);
			dp.layer = 114;
			dp.tint = colors[XorShiftRandom.instance.nextInt(colors.length)];
			dp.rotation = XorShiftRandom.instance.nextFloat(0, 6.2831855f);

			GameContext.particles.add(dp);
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
		rotation+=delta*0.05f*momentum.length();
		// For example, with totalLife 800 and timeToLive 200, lifeFraction is 0.75, so alpha is
		// 0.25 and scale is 1.75. The values are set before super.update so this frame's draw uses
		// them.
		float lifeFraction = (totalLife-timeToLive)/(float)totalLife;
		alpha = 1f-lifeFraction;
		scale = 1f+lifeFraction;
		super.update(delta);
	}
}
