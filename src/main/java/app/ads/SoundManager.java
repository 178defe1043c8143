/*
 * Plays short sound effects from one static SoundPool shared by the app. The static initializer
 * numbers the sounds and sizes the per-sound arrays. loadSounds() must then run before play(),
 * since play() uses soundPool whenever sound is on. Every method that touches the pool or the flag
 * is synchronized on the class, so loading, toggling and playing never interleave.
 */
package app.ads;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import com.privemex.flappyowlgame.R;

import dk.lantevik.resources.SettingsHolder;

public final class SoundManager
{
	private static Context context;

	private static SoundPool soundPool;

	// sound priorities
	private static final int[] priorities;

	// sound ids
	public static final int SOUND_NONE;

	public static final int SOUND_BUTTON;

	public static final int SOUND_HITGROUND;

	public static final int SOUND_CRASH;

	public static final int SOUND_WING;

    public static final int SOUND_GATE;

	public static final int SOUND_START;

	public static final int SOUND_GAMEOVER;

    private static final int[] soundIds;

	private static final long[] lastPlayTime;

	// stream ids of the last playback, 0 if it failed
	private static final int[] streamIds;

	private static final float[] rates;

	private static final float[] volumes;

	// settings
	private static boolean soundOn;

	private SoundManager()
	{

	}

	private static int nextId = 0;

	static
	{
		// nextId starts at 1, so SOUND_HITGROUND is 1 and SOUND_GAMEOVER is 6, while SOUND_BUTTON
		// and SOUND_NONE both take index 0. After the increments nextId is 7, which becomes the
		// array length.
		nextId = 1;
		SOUND_BUTTON=0;
		SOUND_NONE=0;

		// sound ids
		SOUND_HITGROUND = nextId++;
		SOUND_CRASH = nextId++;
		SOUND_WING = nextId++;
        SOUND_GATE = nextId++;
		SOUND_START = nextId++;
		SOUND_GAMEOVER = nextId++;

		priorities =  new int[nextId];
		soundIds =  new int[nextId];
		lastPlayTime =  new long[nextId];
		streamIds =  new int[nextId];
		rates =  new float[nextId];
		volumes =  new float[nextId];

		// Only hit-ground gets priority 2. The rest keep the default 0 and rank below it when the
		// pool runs out of streams.
		priorities[SOUND_BUTTON]=0;
		priorities[SOUND_HITGROUND]=2;
    }

	public static synchronized void loadSounds(Context context)
	{
		SoundManager.context=context;
		SharedPrefsSettings prefs = SettingsHolder.getPrefs();
		soundOn = prefs.getBoolean(R.string.prefKeySoundOn);
		// The earlier pool is released before being replaced, so reloading frees its sounds.
		if(soundPool!=null)
			soundPool.release();

		// At most 6 streams play at once.
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC,1);

		soundIds[SOUND_BUTTON] = soundPool.load(context, R.raw.sfx_button, 1);
		soundIds[SOUND_HITGROUND] = soundPool.load(context, R.raw.sfx_hitground, 1);
		soundIds[SOUND_GATE] = soundPool.load(context, R.raw.sfx_gate, 1);
		soundIds[SOUND_CRASH] = soundPool.load(context, R.raw.sfx_crash, 1);
		soundIds[SOUND_WING]=soundPool.load(context, R.raw.sfx_wing, 1);
		soundIds[SOUND_START]=soundPool.load(context, R.raw.sfx_start, 1);
		soundIds[SOUND_GAMEOVER]=soundPool.load(context, R.raw.sfx_gameoverscreen, 1);
	}

	public static synchronized void setSoundOn(boolean on)
	{
		SoundManager.soundOn = on;
	}

	private static synchronized boolean playSound(int sound)
	{
		if(soundOn)
		{
			// The crash sound plays at full volume and every other sound at 0.2.
			float volume=sound==SOUND_CRASH? 1f: 0.2f;
			streamIds[sound]  = soundPool.play(soundIds[sound], volume, volume, priorities[sound], 0, 1f);
			lastPlayTime[sound] = SystemClock.uptimeMillis();
			if(streamIds[sound] == 0)
			{
				String msg = "error playing sound: "+sound;
			}
		}
		// When sound is off, this returns the stream id of the previous play instead of a fresh
		// result; 0 means that play failed.
		return streamIds[sound] != 0;
	}

	public static synchronized void play(int sound)
	{
		playSound(sound);
	}
}
