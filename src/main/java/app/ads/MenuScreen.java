/*
 * Base class for screens shown over the game. Subclasses say whether they are modal and handle
 * frame updates, touches and action ids, while the hide, show, centering and key hooks default to
 * doing nothing or to false.
 */
package app.ads;

import dk.lantevik.glguiframework.AdPlacement;

/**
 * A screen shown over the game by GameStateManager: gets the frame updates, touches and keys.
 */
public abstract class MenuScreen
{
    /** Where the banner ad goes while this screen shows. */
    public AdPlacement adPlacement = AdPlacement.None;

    public void onHide()
    {
    }

    public boolean isCentered()
    {
        return false;
    }

    /** A modal screen pauses the game behind it. */
    public abstract boolean isModal();

    /**
     * Derived from isModal, so the two never disagree.
     */
    public final boolean keepsGameRunning()
    {
        return !isModal();
    }

    public abstract void update(float dt);

    public abstract void onTouch(int action, float x, float y);

    public void show()
    {
    }

    public abstract void onAction(int actionId);

    /** A key released while the screen shows. */
    public void onButton(int keyCode)
    {
    }
}
