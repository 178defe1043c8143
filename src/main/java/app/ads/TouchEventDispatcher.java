package app.ads;

import android.view.MotionEvent;

/**
 * Touch event controller for the ingame state.
 */
public final class TouchEventDispatcher extends InputBuffer
{
    private final GameStateManager owner;
    public TouchEventDispatcher(GameStateManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void dispatch()
    {
        for (int index = 0; index < count; ++index)
        {
            final int action = actions[index];
            final int screenWidth = this.viewWidth;
            final int screenHeight = this.viewHeight;
            final ScreenConfig config = Engine.screenConfig;
            // Engine.screenConfig must be set before any touch is dispatched.
            if (config == null)
            {
                throw new IllegalStateException("null ctx");
            }

            // Scale the touch position from view pixels to logical units.
            final float x = xPositions[index] * config.logicalWidth / screenWidth;
            final float y = yPositions[index] * config.logicalHeight / screenHeight;

            // The overlay gets the event first, then the menu screen, then the game.
            if (owner.overlay != null)
            {
                owner.overlay.onTouch(action, x, y);
            }
            else if (owner.currentScreen != null)
            {
                owner.currentScreen.onTouch(action, x, y);
            }
            else if (owner.activeState != null)
            {
                // A press requests a flap; a release or move does nothing, so a tap shorter than
                // a frame still flaps.
                if (action == MotionEvent.ACTION_DOWN)
                {
                    GameContext.pending.requestStart();
                }
            }
        }
    }
}
