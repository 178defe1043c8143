package app.ads;

/**
 * Pooled separately through DrawableFactory.numberPool but draws exactly as TextDrawable.
 */
public class NumberDrawable extends TextDrawable {}
