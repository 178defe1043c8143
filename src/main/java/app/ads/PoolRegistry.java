/*
 * Maps each class to an ObjectPool created on first use, so callers can obtain instances by type.
 * A pool created on demand by obtain gets the default capacity, which is 10 unless the constructor
 * sets another.
 */
package app.ads;

import java.util.HashMap;

public final class PoolRegistry
{
    private final HashMap<Class<?>, ObjectPool<?>> pools = new HashMap<Class<?>, ObjectPool<?>>();
    private final int defaultCapacity;
    
    public PoolRegistry()
    {
        this.defaultCapacity = 10;
    }
    
    public PoolRegistry(final int defaultCapacity)
    {
        this.defaultCapacity = defaultCapacity;
    }
    
    public final <T> void ensurePool(final Class<T> clazz, final int capacity)
    {
        // Creates a pool only when none exists; an existing pool keeps its capacity.
        ObjectPool<T> pool = (ObjectPool<T>) pools.get(clazz);
        
        if(pool == null)
        {
            pool = new ObjectPool<T>(clazz, capacity);
            pools.put(clazz, pool);
        }
    }
    
    public final <T> T obtain(final Class<T> clazz)
    {
        ObjectPool<T> pool = (ObjectPool<T>) pools.get(clazz);
        
        if(pool == null)
        {
            pool = new ObjectPool<T>(clazz, defaultCapacity);
            pools.put(clazz, pool);
        }
        
        return pool.acquire();
    }
}
