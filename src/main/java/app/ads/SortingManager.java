/*
 * ObjectManager whose child and pending lists are ordered by DepthComparator. Each add flags a
 * re-sort, and the next commit sorts the children after merging in the added ones, so phases are
 * ascending after a commit.
 */
package app.ads;

import java.util.Arrays;

public class SortingManager extends ObjectManager
{
    /** all-purpose depth comparator, does what you expect it to */
    private static DepthComparator comparator = new DepthComparator();
    
    /** only re-sort if another object was added */
    private boolean sortDirty;
    
    public SortingManager()
    {
        super();
        init();
    }
    
    public SortingManager(int capacity, int addedCapacity, int removedCapacity, int releasedCapacity)
    {
        super(capacity, addedCapacity, removedCapacity, releasedCapacity);
        init();
    }
    
    private void init()
    {
        // Comparators are set on both lists before any object can be added.
        sortDirty = false;
        children.setComparator(comparator);
        added.setComparator(comparator);
    }
    
    @Override
    public final void commit()
    {
        /**
         * Commit all added objects into children, then sort them.
         */
        super.commit();
        if(sortDirty)
        {
            final ObjectArray<GameObject> list = children;
            if(list.count > 0)
            {
                if(list.comparator != null)
                {
                    // With a comparator set, the list's own sorter is used; without one,
                    // Arrays.sort relies on the elements' natural ordering.
                    list.sorter.sort(list.items, list.count, list.comparator);
                }
                else
                {
                    Arrays.sort(list.items, 0, list.count);
                }
                list.sorted = true;
            }
            sortDirty = false;
        }
    }
    
    @Override
    public void add(GameObject o)
    {
        super.add(o);
        // The flag is set after super.add, so an add that throws for an already attached object
        // leaves it unchanged.
        sortDirty = true;
    }
}
