package app.ads;

import com.privemex.flappyowlgame.R;

import dk.lantevik.resources.SettingsHolder;

/**
 * Particle buffer - the available particles are limited.
 * Once the limit has been reached new particles are discarded (ie. not created)
 */
public final class ParticleBuffer extends ObjectManager
{
	private final int capacity;
	final boolean slowDevice;

	public ParticleBuffer(int maxCapacity)
	{
		super(maxCapacity,maxCapacity/4,maxCapacity/4,1);
		this.capacity = maxCapacity;
		slowDevice = SettingsHolder.getPrefs().getBoolean(R.string.prefKeySlowDevice);
	}
	
	public final boolean hasCapacity()
	{
		// Queued adds are counted and queued removals and releases subtracted, so the check
		// reflects the state once pending changes apply.
		int count = children.count + added.count - removed.count - released.count;
		return count < capacity;
	}
	
	@Override
	public final void add(GameObject o)
	{
		// Callers must check hasCapacity first, because a full buffer throws here.
		if(!hasCapacity())
			throw new RuntimeException("errror: 0"+ children.count+","+capacity);
		super.add(o);
	}
}
