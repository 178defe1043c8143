/*
 * ObjectPool for drawables. It builds instances by reflection, links each one to this pool, and
 * resets each one on release so reuse starts from defaults.
 */
package app.ads;

public final class DrawablePool<T extends Poolable> extends ObjectPool<T> {
    final DrawableFactory owner;

    public DrawablePool(final DrawableFactory owner, final Class clazz, final int size) {
        super(clazz, size);
        this.owner = owner;
    }

    /**
     * Uses the type's no-argument constructor through reflection; its exceptions pass up to
     * ObjectPool.
     */
    @Override
    protected final T create() throws IllegalAccessException, InstantiationException {
        final Poolable drawable = (Poolable) type.newInstance();
        drawable.setPool(this);
        return (T) drawable;
    }

    /**
     * reset runs before the object goes back into the pool.
     */
    @Override
    public final void release(final Object drawable) {
        final Poolable poolable = (Poolable) drawable;
        poolable.reset();
        super.release(drawable);
    }

    @Override
    public final String toString() {
        return "usedCount=" + count;
    }
}
