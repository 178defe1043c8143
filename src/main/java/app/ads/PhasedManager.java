package app.ads;

/** performs add and remove in ordered fashion
 *  
 */
public abstract class PhasedManager extends SortingManager implements Phased {

	/** reflects the ordering index of this object relative to its siblings within the same manager */
	public int	phase;

	public PhasedManager() {
		super();
	}

	public PhasedManager(int capacity, int addedCapacity, int removedCapacity, int releasedCapacity) {
		super(capacity, addedCapacity, removedCapacity, releasedCapacity);
	}

	/**
	 * DepthComparator reads this phase to order siblings in the same manager.
	 */
	@Override
	public final int getPhase() {
		return phase;
	}

	@Override
	public void add(GameObject o) {
		super.add(o);
	}

	@Override
	public final void remove(GameObject o) {
		super.remove(o);
	}

}
