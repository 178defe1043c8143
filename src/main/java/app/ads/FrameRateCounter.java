/*
 * Tracks frame timing from recordFrame calls, skipping gaps of 0 ms or 1000 ms and more. The
 * average FPS is recomputed whenever the current window's summed frame time exceeds 1000 ms,
 * before the new frame is added: 61 frames summing to 1010 ms give 61*1000/1010 = 60 in integer
 * math. maxFrameTime restarts every 2000 ms. reset clears the counters but keeps averageFps and
 * windowStartTime.
 */
package app.ads;

import android.os.SystemClock;

public final class FrameRateCounter {

    private static long windowStartTime;
    private static long lastFrameTime = SystemClock.uptimeMillis();
    private static long totalFrameTime = 0;
    private static int totalFrames = 0;
    private static int windowFrameTimeSum = 0;
    private static int windowFrames = 0;
    private static int maxFrameTime = 0;
    private static int averageFps = 0;

    /**
     * Records that a frame was rendered at the current time
     */
    public static void recordFrame() {
        long time = SystemClock.uptimeMillis();

        // The first call measures from when the class loaded. lastFrameTime is updated even for
        // skipped gaps, so the next delta starts from the skipped frame.
        int delta = (int) (time - lastFrameTime);

        // Ignore crazy spikes
        if (delta > 0 && delta < 1000) {
            if (time - windowStartTime > 2000L) {
                // Max frame time
                maxFrameTime = 0;
                windowStartTime = time;
            }
            if (windowFrameTimeSum > 1000) {
                // Average frame rate
                averageFps = windowFrames * 1000 / windowFrameTimeSum;
                windowFrames = 0;
                windowFrameTimeSum = 0;
            }
            totalFrameTime += delta;
            totalFrames++;
            maxFrameTime = Math.max(maxFrameTime, delta);
            windowFrameTimeSum += delta;
            windowFrames++;
        }

        lastFrameTime = time;
    }

    /**
     * Restarts tracking performance from scratch
     */
    public static void reset() {
        totalFrameTime = 0;
        totalFrames = 0;
        windowFrameTimeSum = 0;
        windowFrames = 0;
        maxFrameTime = 0;
        lastFrameTime = SystemClock.uptimeMillis();
    }

    /**
     * Returns the average frames per second
     */
    public static int getAverageFps() {
        return averageFps;
    }

}
