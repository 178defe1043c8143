/*
 * Orders game objects by phase in ascending order, for the sorting manager's lists, and places
 * nulls after every non-null entry. An object that does not implement Phased gets depth -1, so it
 * sorts before any object whose phase is 0 or higher.
 */
package app.ads;

import java.util.Comparator;

public final class DepthComparator implements Comparator
{
    @Override
    public final int compare(Object a, Object b)
    {
        final GameObject oa = (GameObject) a;
        final GameObject ob = (GameObject) b;
        final int result;
        
        if(oa != null && ob != null)
        {
            final int indexA = depthOf(oa);
            final int indexB = depthOf(ob);
            // Example: phases 2 and 5 give -3, so the object with phase 2 comes first.
            result = indexA - indexB;
        }
        else if(oa == null && ob != null)
        {
            /** nulls to end */
            result = 1;
        }
        else if(ob == null && oa != null)
        {
            /** nulls to end */
            result = -1;
        }
        else
        {
            /** both null, return 0 */
            result = 0;
        }
        
        return result;
    }
    
    
    
    private static int depthOf(GameObject object)
    {
        final int depth;
        
        if(object instanceof Phased)
        {
            final Phased orderable = (Phased) object;
            depth = orderable.getPhase();
        }
        else
        {
            depth = -1;
        }
        
        return depth;
    }
}
