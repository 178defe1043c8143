package app.ads;

/**
 * Pooled separately through DrawableFactory.borderPool but draws exactly as LinesDrawable.
 */
public class BorderDrawable extends LinesDrawable {}
