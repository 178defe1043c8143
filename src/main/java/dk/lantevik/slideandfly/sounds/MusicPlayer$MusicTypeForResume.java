package dk.lantevik.slideandfly.sounds;

/**
 * The music to start again when playback resumes.
 */
public enum MusicPlayer$MusicTypeForResume {
    NONE, BACKGROUND
}
