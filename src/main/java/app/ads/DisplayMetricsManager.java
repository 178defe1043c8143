package app.ads;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import dk.lantevik.androidapi17.DisplaySdk17;
import dk.lantevik.resources.DisplayOrientation;

/**
 * Static display data. The getters throw until initialise() has run.
 */
public final class DisplayMetricsManager {
    
    /**
     * The Display metrics of device.
     * <P>
     * Use {@link #initialise(Display)} to initialise this. <br />
     */
    private static DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Width and height are swapped by setOrientation to match the current orientation.
     */
    public static Point size = new Point();
    
    public static float density = 1.0f;
    public static float refreshRate;
    
    /**
     * Whether this class has been initialised from a display
     */
    public static volatile boolean initialised = false;
    
    private static DisplayOrientation orientation = DisplayOrientation.LANDSCAPE;
    
    /**
     * Initialises this DisplayMetricsManager
     * 
     * @param display
     *            a valid Display
     */
    public static synchronized void initialise(Display display) {
        DisplaySdk17.getRealMetrics(display, metrics);
        size.x = metrics.widthPixels;
        size.y = metrics.heightPixels;
        // Applies the stored orientation, LANDSCAPE by default, to the fresh size.
        setOrientation(orientation);
        refreshRate = display.getRefreshRate();
        
        density = metrics.density;
        initialised = true;
    }
    
    /**
     * Update current orientation value.
     * 
     * @param screenOrientation
     *            the new orientation
     */
    public static synchronized void setOrientation(DisplayOrientation screenOrientation) {
        orientation = screenOrientation;
        // Landscape requires x > y and portrait x < y. A square screen takes the swap branch,
        // which leaves it unchanged. 1080x1920 in landscape becomes 1920x1080.
        boolean isLandscape = orientation == DisplayOrientation.LANDSCAPE;
        
        int x = size.x;
        int y = size.y;
        
        if (isLandscape && x > y || !isLandscape && x < y) {
            // size already matches the orientation
            size.x = x;
            size.y = y;
        } else {
            size.y = x;
            size.x = y;
        }
    }
    
    private static void requireInitialised() {
        if (!initialised) { throw new IllegalStateException("DisplayMetricsManager not initialised yet"); }
    }
    
    /**
     * The current width in DP
     * 
     * @return the width in dp
     */
    public static float getWidthDp() {
        // 1080 px at density 2.625 gives 411.43, returned as 411.
        requireInitialised();
        
        // floored to a whole number of dp
        return (int) (size.x / density);
    }
    
    public static float getDiagonalInches() {
        requireInitialised();
        // Uses the unswapped metrics; swapping doesn't change a diagonal. 1080/420 and 1920/420
        // give sqrt(2.571² + 4.571²) ≈ 5.2 inches.
        return (float) Math.sqrt((float) Math.pow(metrics.widthPixels / metrics.xdpi, 2) + (float) Math.pow(metrics.heightPixels / metrics.ydpi, 2));
    }
    
    public static int getWidthPixels() {
        requireInitialised();
        return size.x;
    }
    
    public static int getHeightPixels() {
        requireInitialised();
        return size.y;
    }
}
