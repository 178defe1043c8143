/*
 * Per-frame object that refreshes the input buffer and marks the render queue dirty while a
 * refresh is pending, and otherwise flushes the input.
 */
package app.ads;

public final class FrameDispatcher extends GameObject
{
    private int count = 0;

    private final InputBuffer input;

    private boolean pending;

    public FrameDispatcher(final InputBuffer buffer)
    {
        super();
        this.input = buffer;
    }

    @Override
    public final void update(final float dt)
    {
        if (pending || count > 0)
        {
            if (pending)
            {
                // A pending request sets count to 2, and the decrement below brings it to 1, so
                // the refresh runs this frame and the next one.
                count = 2;
            }
            input.refresh();
            pending = false;
            count--;
            Engine.renderQueue.dirty = true;
        }
        else
        {
            input.flush();
        }

    }

}
