/*
 * Drives one frame. It clamps the elapsed uptime, smooths it with a five-slot moving sum, moves
 * committed render objects into the render pass, then hands the adjusted delta to the host. The
 * running flag is true under the lock for the whole frame, and notifyAll wakes any thread waiting
 * on that lock afterwards. With a null host, tick only toggles the flag.
 */
package app.ads;

import android.os.SystemClock;

public final class FrameTimer
{
    public final RenderHost host;

    final private float frameTimes[] = new float[5];
    private int frameIndex = 0;
    private float averageFrame;

    private long lastTime = SystemClock.uptimeMillis();
    private boolean running;
    private final Object lock = new Object();

    public FrameTimer(final RenderHost host)
    {
        this.host = host;
        averageFrame = 0;
        for (int i = 0; i < frameTimes.length; i++)
        {
            // Each slot starts at about one 60 Hz frame, so the initial sum is 5 × 16.666.
            frameTimes[i] = 16.666f;
            averageFrame += frameTimes[i];
        }
    }

    public final void tick()
    {
        synchronized (lock)
        {
            running = true;
        }

        if (host != null)
        {
            FrameTrace.begin();

            host.beginFrame();

            final long now = SystemClock.uptimeMillis();
            float dt = MathUtils.clamp((now - lastTime), 1, 100);
            final float rawDt = dt;

            lastTime = now;

            RenderQueue queue = Engine.renderQueue;
            float skipMaxTime = averageFrame * 2;

            // averageFrame holds the sum of the five slots, so this caps the sample at twice the
            // mean. With every slot at 16.666, a dt above 33.33 becomes 33.33.
            dt = Math.min(skipMaxTime / frameTimes.length, dt);
            averageFrame += dt - frameTimes[frameIndex];
            frameTimes[frameIndex] = dt;
            frameIndex = (frameIndex + 1) % frameTimes.length;
            float adjustedDt = averageFrame / frameTimes.length;
            // The raw delta with the capped sample swapped for the smoothed mean. With a raw 60 ms
            // frame, a cap of 33.33 and a new mean of 20, safeDt is 46.67.
            float safeDt = rawDt + adjustedDt - dt;

            // commit dirty changes to the actual renderlist
            {
                queue.objects.commit();
                final ObjectArray<GameObject> children = queue.objects.getChildren();
                final int ct = children.count;
                final Object[] items = children.items;
                final RenderPass pass = queue.pass;
                // Walks the children from the end, adds each one to the pass and truncates the
                // list as it goes, so the child list ends empty.
                for (int i = ct - 1; i >= 0; i--) {
                    pass.add((RenderElement) items[i]);
                    if (children.count > 0)
                    {
                        items[children.count - 1] = null;
                        children.count--;
                    }
                }
                queue.frameTime = Engine.timeSystem.getDelta();
            }

            host.onFrame(safeDt);
        }

        synchronized (lock)
        {
            running = false;
            lock.notifyAll();
        }

    }

}
