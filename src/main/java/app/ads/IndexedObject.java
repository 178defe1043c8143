package app.ads;

/** A game object that is ordered by its depth index
 *
 */
public abstract class IndexedObject extends GameObject implements Phased 
{
    /**
     * Returned as the phase, so a higher depth sorts later.
     */
    public int depth;

    @Override
    public final int getPhase() 
    {
       return depth;
    }
  
}
