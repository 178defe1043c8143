package app.ads;

public abstract class PoolableObject
{
    public ObjectPool<?> pool;
    Exception error;

    public abstract void reset();
    
    /** call when object is no longer needed (return to pool) */
    public final void release()
    {
    	// reset always runs, even for objects that have no pool.
    	reset();
        if(pool != null)
        {
            pool.release(this);
        }        
    }
}
