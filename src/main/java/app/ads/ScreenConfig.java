/*
 * Holds the display size, its scale relative to a design size, and GL capability flags read
 * elsewhere. updateSize turns the incoming size into the natural orientation, takes the scale as
 * the shorter side divided by designSize, and derives the logical size. rememberMaxSize tracks the
 * largest size seen and the base scale that comes from it. A baseScale of zero means no size is
 * recorded yet, so the first updateSize seeds the maxima.
 */
package app.ads;

import dk.lantevik.resources.DisplayOrientation;
import dk.lantevik.resources.SettingsHolder;

/** Handles changes required when the screen size changes. */
public final class ScreenConfig implements ResizeListener {

    /**
     * Length in logical units that the shorter physical side maps to.
     */
    public final int designSize;
    public int maxWidth, maxHeight;
    public int width, height;
    public float logicalWidth, logicalHeight;
    public float baseScale;
    /**
     * Physical pixels per logical unit at the current size; TextSystem divides by it.
     */
    public float currentScale;

    public boolean mipmap;
    public boolean linearFilter;
    public boolean dithering;
    public boolean wideScreen;
    public boolean tablet;
    public int maxTextureSize;
    public int minTextureSize;
    public boolean fullScreen;
    public String glConfig;
    public boolean textureCombiners;

    public String deviceModel;
    public String platformName;
    public String glVersion;
    public int maxTextureUnits;
    public boolean hasDrawTexture;
    public boolean hasVbo;
    public boolean hasNonPowerOfTwoTextures;
    public boolean isHardwareAccelerated;
    public volatile boolean glInitialized;

    public final DisplayOrientation naturalOrientation;

    /**
     * Registers the natural orientation with DisplayMetricsManager.
     */
    public ScreenConfig(final int designSize, final DisplayOrientation naturalOrientation) {
        this.designSize = designSize;
        this.naturalOrientation = naturalOrientation;
        DisplayMetricsManager.setOrientation(naturalOrientation);
    }

    /**
     * Also saves the choice to the non-backup preferences.
     */
    public final void setMipmapEnabled(boolean enabled) {
        mipmap = enabled;
        SettingsHolder.getNonBackupPrefs().putBoolean(PREF_MIPMAP_ENABLED, enabled);
    }

    /**
     * Returns true when the normalised size differs from the stored one. Example: designSize 480,
     * natural portrait, and 1280x720 swaps to 720x1280; the scale is 720 / 480 = 1.5 and the
     * logical size is 480 by about 853.3.
     */
    public final boolean updateSize(final int w, final int h) {
        final float oldWidth = width;
        final float oldHeight = height;
        try {
            final DisplayOrientation orientation = w > h ? DisplayOrientation.LANDSCAPE : DisplayOrientation.PORTRAIT;
            final int actualWidth;
            final int actualHeight;
            // Sizes are measured against the natural orientation, so rotating the device keeps
            // width and height the same.
            if (orientation != naturalOrientation) {
                actualWidth = h;
                actualHeight = w;
            } else {
                actualWidth = w;
                actualHeight = h;
            }
            final int physicalSize = Math.min(actualWidth, actualHeight);
            final float newScale = physicalSize / (float) designSize;
            final boolean sizeChanged = actualWidth != width || actualHeight != height;
            width = actualWidth;
            height = actualHeight;
            logicalWidth = actualWidth / newScale;
            logicalHeight = actualHeight / newScale;
            currentScale = newScale;
            // Runs only when nothing is recorded yet; after that, rememberMaxSize sets the maxima.
            if (baseScale == 0) {
                maxWidth = width;
                maxHeight = height;
                baseScale = newScale;
            }
            DiagnosticsReporter.logViewSize(width, height, logicalWidth, logicalHeight);
            if (oldWidth != w || oldHeight != h) {
                DiagnosticsReporter.logMessage("viewSize:" + width + "x" + height);
            }
            return sizeChanged;
        } catch (final RuntimeException e) {
            // Wraps the failure again with the stored size, design size and orientation to help
            // diagnosis.
            throw new RuntimeException("Init failed: " + width + "," + height + "," + designSize + "," + naturalOrientation, e);
        }
    }

    /** Updates the base size and scale if this is a maximum size observed yet. */
    @Override
    public final void rememberMaxSize(final int w, final int h) {
        final DisplayOrientation orientation = w > h ? DisplayOrientation.LANDSCAPE : DisplayOrientation.PORTRAIT;
        final int actualWidth;
        final int actualHeight;
        if (orientation != naturalOrientation) {
            actualWidth = h;
            actualHeight = w;
        } else {
            actualWidth = w;
            actualHeight = h;
        }
        // A width at or above the recorded maximum, or a strictly taller height, replaces both
        // maxima, and baseScale is recomputed from the shorter of the two.
        if (actualWidth >= maxWidth || actualHeight > maxHeight) {
            maxWidth = actualWidth;
            maxHeight = actualHeight;
            baseScale = Math.min(maxWidth, maxHeight) / (float) designSize;

        }
    }

    private static final String PREF_MIPMAP_ENABLED = "gl_mipmap_key";
}
