/*
 * Accumulating clock driven by update(dt). Each call stores dt as delta, adds it to time and
 * counts one frame; reset sets all three back to zero. A static registry clock also hands out one
 * clock per TimeType, created the first time that type is asked for.
 */
package dk.lantevik.gameplatform.systems;

import app.ads.GameObject;

import java.util.EnumMap;

/**
 * Clock advanced by the frame time: the accumulated time, the last delta and the frame count, in
 * ms. One shared clock per TimeType.
 */
public class TimeSystem extends GameObject {

	public enum TimeType {
		GAME_TIME, REAL_TIME
	}

	private static final TimeSystem registry = new TimeSystem();

	private final EnumMap<TimeType, TimeSystem> timers = new EnumMap<TimeType, TimeSystem>(TimeType.class);

	private float time;
	private float delta;
	private int frameCount;

	public static TimeSystem getRegistry() {
		return registry;
	}

	public static TimeSystem getInstance() {
		return registry;
	}

	/**
	 * Synchronized so two threads asking for the same type get the same clock. Each clock advances
	 * only when its own update is called.
	 */
	public final synchronized TimeSystem getTimeSystem(final TimeType type) {
		TimeSystem timer = timers.get(type);
		if (timer == null) {
			timer = new TimeSystem();
			timers.put(type, timer);
		}
		return timer;
	}

	public final TimeSystem getTimer(final TimeType type) {
		return getTimeSystem(type);
	}

	@Override
	public void update(final float dt) {
		delta = dt;
		time += dt;
		frameCount++;
	}

	public final float getTime() {
		return time;
	}

	public final float getValue() {
		return time;
	}

	public final float getDelta() {
		return delta;
	}

	public final int getFrameCount() {
		return frameCount;
	}

	@Override
	public void reset() {
		super.reset();
		time = 0;
		delta = 0;
		frameCount = 0;
	}
}
