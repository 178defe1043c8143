/*
 * Scene object holding deques of screens and overlays. Each update advances only the top overlay
 * and the top screen, so anything below them stays frozen. Both deque fields are volatile, so a
 * replaced deque reference is seen by other threads.
 */
package app.ads;

import java.util.ArrayDeque;

public final class ScreenStack extends GameObject
{
    /** deque of screens to send updates to (only top-most is active) */
    public volatile ArrayDeque<MenuScreen> screens = new ArrayDeque<MenuScreen>();
    
    /** deque of overlays; only the top-most one is updated */
    private volatile ArrayDeque<UiOverlay> dialogs = new ArrayDeque<UiOverlay>();
    
    private final Class<? extends MenuScreen> defaultScreenType;
    
    private final FrameDispatcher frameRunner;
    
    private final GlViewHolder glView;
    
    private final RenderHost host;
    
    public ScreenStack(final GlViewHolder glView, final FrameDispatcher frameRunner, final RenderHost host,
            Class<? extends MenuScreen> defaultScreenType)
    {
        this.glView = glView;
        this.frameRunner = frameRunner;
        this.host = host;
        this.defaultScreenType = defaultScreenType;
    }
    
    @Override
    public final void update(float dt)
    {
        
        // The overlay updates before the screen in the same frame. An empty deque is skipped,
        // since peek would return null.
        if (!dialogs.isEmpty())
        {
            dialogs.peek().update(dt);
        }
        
        if (!screens.isEmpty())
        {
            screens.peek().update(dt);
        }
        
    }
    
}
