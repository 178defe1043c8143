/*
 * Plays game music through one shared instance that holds two MediaPlayers, a looping background
 * track and a one-shot effect, with currentPlayer pointing at whichever one is being driven.
 * applySettings reads the sound and music preferences and either creates the players or releases
 * them. updatePlayback then uses paused, blocked, musicOn and currentPlayer to decide whether to
 * start or pause. init must run before getInstance, which otherwise returns null.
 */
package dk.lantevik.slideandfly.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.privemex.flappyowlgame.R;

import app.ads.BackgroundTask;
import app.ads.DeferredPauseTask;
import app.ads.MusicSettingsTask;

import dk.lantevik.androidapi11.AsyncTaskSdk11;
import dk.lantevik.resources.SettingsHolder;

/**
 * Helper class for playing music during the game
 */
public final class MusicPlayer {

    private static MusicPlayer instance;
    public boolean initialized = false; // set to "true" when successfully initialized
    private final Handler handler;
    private MediaPlayer effectPlayer;
    private MediaPlayer loopPlayer;
    private MediaPlayer currentPlayer;
    private boolean blocked;
    private boolean pendingResume;
    private boolean musicOn;
    private final Context context;
    /**
     * Remembers which track updatePlayback restarts once stopAndRewind has cleared currentPlayer;
     * reset sets it to NONE so nothing restarts.
     */
    private MusicTypeForResume resumeType;
    public boolean paused;

    private MusicPlayer(Context context) {
        handler = new Handler();
        this.context = context;
    }

    /**
     * Creates the shared instance if it doesn't exist yet.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
        	// Only the first context is kept; later init calls do nothing.
        	instance = new MusicPlayer(context);
        }
    }

    public static synchronized MusicPlayer getInstance() {
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null) {
            synchronized (instance) {
                // destroy releases the players but the instance stays, so getInstance still
                // returns it and setActive(true) can build new players.
                instance.destroy();
            }
        }
    }

    private void destroy() {
        // Without initialization the players may be null, so nothing is released.
        if (!initialized) return;
        Log.w("GameAudio", "MusicPlayer.destroy()");
        if (initialized) {
            stopAndRewind();
        }
        
        loopPlayer.release();
        effectPlayer.release();
        effectPlayer = null;
        loopPlayer = null;
        currentPlayer = null;
        initialized = false;
    }

    public final void loadMusicAsync() {
        BackgroundTask loader = new MusicSettingsTask(this);
        Void[] params = new Void[0];
        loader.attachActivity(null);
        AsyncTaskSdk11.executeOnSerialExecutor(loader.worker, params);
    }

	public final synchronized void applySettings() {
        // getPrefs throws IllegalStateException if SettingsHolder.init has not run. With sound
        // off, both players are destroyed before the music flag is stored.
        setActive(SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
        setMusicOn(SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn));
	}

    private void stopAndRewind() {
        pause();
        if (currentPlayer != null) currentPlayer.seekTo(0);
        // Clearing currentPlayer lets the next updatePlayback choose the track again from
        // resumeType.
        currentPlayer = null;
    }

    public final void pause() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }
    }

    private final float volume = 0.25f;  // range from 0 to 1

    public final synchronized void playBackground() {
        currentPlayer = loopPlayer;
        resumeType = MusicTypeForResume.BACKGROUND;
        updatePlayback();
    }

    private synchronized void setActive(boolean active) {
        if (active) {
            if (!initialized) {
	        	try {
	        		// Players kept from an earlier failed attempt are reused; any exception during
	        		// creation or setup leaves initialized false, so later calls skip playback.
	        		if (effectPlayer == null) effectPlayer = MediaPlayer.create(context, R.raw.music_effect);
	        		if (loopPlayer == null) loopPlayer = MediaPlayer.create(context, R.raw.music_loop);
	        		effectPlayer.setVolume(volume, volume);
	        		effectPlayer.setLooping(false);
		            loopPlayer.setVolume(volume, volume);
		            loopPlayer.setLooping(true);
		            initialized = true;
				} catch (Exception e) {
					Log.e("GameAudio", "error initing music: " + e);
					initialized = false;
				}
                
            }

            updatePlayback();
        } else {
            destroy();
        }
    }

    public final synchronized void requestResume() {
        pendingResume = true;
    }

    /**
     * Clears the suspension and applies the settings again, which configures the players anew
     * after destroy().
     */
    public final synchronized void resume() {
        paused = false;
        loadMusicAsync();
    }

    /**
     * updatePlayback() then pauses, or, if a resume was requested, pauses 500 ms later unless
     * playback has resumed by then.
     */
    public final synchronized void suspend() {
        paused = true;
        updatePlayback();
    }

    private void updatePlayback() {
        if (!initialized) return;
        if (!paused && !blocked) {
            if (currentPlayer == null) {
                // playBackground sets currentPlayer to loopPlayer and calls back here, where the
                // non-null player ends the recursion.
                if (resumeType == MusicTypeForResume.BACKGROUND) playBackground();
            } else if (currentPlayer != null && (currentPlayer != loopPlayer || musicOn)) {
                // A one-shot that has reached its end, with position at or past duration, is left
                // stopped rather than replayed.
                if (currentPlayer.getCurrentPosition() >= currentPlayer.getDuration() && !currentPlayer.isLooping()) // don't start finished one shots
                    ;
                else if (!currentPlayer.isPlaying()) { // no need to start again if music is already playing
                    currentPlayer.start();
                }
            }
        }
        else {
            // The requestResume flag is consumed here whether the pause is deferred or immediate.
            if (pendingResume) handler.postDelayed(new DeferredPauseTask(this), 500);
            else pause();
            pendingResume = false;
        }
    }

    private synchronized void setMusicOn(boolean musicOn) {
        this.musicOn = musicOn;
        if (!initialized) return;
        if (!musicOn) {
            stopAndRewind();
        } else {
            updatePlayback();
        }
    }

    public final synchronized void reset() {
        if (initialized) stopAndRewind();
        resumeType = MusicTypeForResume.NONE;
    }

    /**
     * The music to start again when playback resumes.
     */
    public enum MusicTypeForResume {
        NONE, BACKGROUND
    }
}
