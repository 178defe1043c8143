/*
 * Abstract overlay that receives back presses, per-frame updates and touches; active is a plain
 * public flag.
 */
package app.ads;

/**
 * A dialog over the screens; while active it gets the back key.
 */
public abstract class UiOverlay
{
    public boolean active;

    public abstract void onBack();

    public abstract void update(float dt);

    public abstract void onTouch(int action, float x, float y);
}
