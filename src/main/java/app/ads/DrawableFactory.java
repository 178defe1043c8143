/*
 * Owns one DrawablePool per drawable type, each created with this factory as its owner and its own
 * size argument: 200 for bitmaps, 100 for grids, 40 for numbers and 10 for the rest. Callers
 * acquire an instance from the matching pool and release it back to that same pool.
 */
package app.ads;

public final class DrawableFactory {
    public final DrawablePool<DrawableBitmap> bitmapPool = new DrawablePool<DrawableBitmap>(this, DrawableBitmap.class, 200);
    public final DrawablePool<CircleDrawable> circlePool = new DrawablePool<CircleDrawable>(this, CircleDrawable.class, 10);
    public final DrawablePool<NumberDrawable> numberPool = new DrawablePool<NumberDrawable>(this, NumberDrawable.class, 40);
    public final DrawablePool<TextDrawable> textPool = new DrawablePool<TextDrawable>(this, TextDrawable.class, 10);
    public final DrawablePool<BorderDrawable> borderPool = new DrawablePool<BorderDrawable>(this, BorderDrawable.class, 10);
    public final DrawablePool<LinesDrawable> linesPool = new DrawablePool<LinesDrawable>(this, LinesDrawable.class, 10);
    public final DrawablePool<GridDrawable> gridPool = new DrawablePool<GridDrawable>(this, GridDrawable.class, 100);

    @Override
    public final String toString() {
        return "DrawableFactory [bitmapPool=" + bitmapPool + ", circlePool=" + circlePool + ", numberPool=" + numberPool + ", linesPool=" + linesPool + ", gridPool=" + gridPool + "]";
    }

}
