package app.ads;

/**
 * Lifecycle hooks a screen receives; onBack returns true when it consumed the event.
 */
public interface ScreenCallbacks
{
    void onEnter();
    
    void onFrame(float dt, boolean paused);
    
    /**
     * @return true if the event was consumed
     */
    boolean onBack(boolean menuOnly);
    
    void onPause();
    
    void onResume();
}
