package app.ads;

/**
 * Container with deferred changes: adds and removes wait in added and removed and reach children
 * only on commit, so update can iterate children while they stay fixed.
 */
public class ObjectManager extends GameObject {

	public ObjectArray<GameObject>	children;
	public ObjectArray<GameObject>	added;
	public ObjectArray<GameObject>	removed;
	public ObjectArray<GameObject>	released;

	/** indicates whether we are in the update loop, which implies that not a lot of modifications can be performed to the data structures at hand, unless accounted for */
	private boolean	traversing;

	protected final void initLists()
	{
		children = new ObjectArray(8, false, GameObject.class);
		added = new ObjectArray(4, false, GameObject.class);
		removed = new ObjectArray(4, false, GameObject.class);
		released = new ObjectArray(4, false, GameObject.class);
	}
	public ObjectManager() {
		super();
		initLists();
	}
	
	public ObjectManager(int capacity, int addedCapacity, int removedCapacity, int releasedCapacity) {
		super();
		this.children = new ObjectArray(capacity, false, GameObject.class);
		this.added = new ObjectArray(addedCapacity, false, GameObject.class);
		this.removed = new ObjectArray(removedCapacity, false, GameObject.class);
		this.released = new ObjectArray(releasedCapacity, false, GameObject.class);
	}

	/**
	 * Applies queued adds first, then drops and releases removed objects, then drops released ones
	 * without releasing them.
	 */
	public void commit() {
		if (traversing)
		{
			throw new IllegalStateException("commit not allowed during traversal");
		}

		children.addAll(added);
		added.clear();

		int ct = removed.count;
		if (ct>0)
		{
			final Object[] items = removed.items;
			for (int n = 0; n < ct; n++) {
				GameObject o = (GameObject) items[n];
				children.remove(o);
				o.release();
			}
			removed.clear();
		}
		ct = released.count;
		if (ct>0)
		{
			final Object[] items = released.items;
			for (int n = 0; n < ct; n++) {
				GameObject o = (GameObject) items[n];
				children.remove(o);
			}
			released.clear();
		}
	}

	@Override
	public void update(float dt) {
		// sync to make sure all changes are applied
		commit();

			int ct = children.count;
			if (ct > 0) {
				// While set, commit throws, so a child's add or remove during its update stays
				// queued until the next update.
				traversing = true;
				final Object[] items = children.items;
				for (int n = 0; n < ct; n++) {
					GameObject o = (GameObject) items[n];
					o.update(dt);
				}
				traversing = false;
			}
	}

	public final ObjectArray<GameObject> getChildren()
	{
		return children;
	}
	
	public final int size()
	{
		// Counts pending adds too; get uses the same order, e.g. with 3 children and 2 pending,
		// index 4 is added.get(1).
		return children.count+added.count;
	}
	
	public final GameObject get(final int index)
	{
		return (index>=children.count) ?  added.get(index-children.count) : children.get(index);
	}

	/** add an object to this container (becomes a child after commit)
	 * @param o
	 */
	public void add(GameObject o) {
		if (o.manager != null)
			throw new IllegalStateException("Object was already attached to an objectmanager: "+o.getClass() +", " + o,o.error);
		added.add(o);
		o.manager = this;
		o.onAttached(this);
	}

	/** remove object from this container (will be released after commit)
	 * @param o
	 */
	public void remove(GameObject o) {
		// Duplicates are ignored so each object is released once per commit.
		if (removed.contains(o) == false)
			removed.add(o);
	}

	/** remove all objects of a given type (may be slow but convenient) */
	public final void removeAllOfType(Class<? extends GameObject> clazz) {
		// Scans committed children only; objects still pending in added are not matched.
		int ct = children.count;

		for (int n = 0; n < ct; n++) {
			GameObject o = children.get(n);
			if (clazz.isInstance(o) && !removed.contains(o))
				removed.add(o);
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Commit first so pending adds get released too and queued removals are not released
		// twice.
		commit();
		int ct = children.count;
		for (int n = 0; n < ct; n++) {
			GameObject o = children.get(n);
			o.release();
		}
		children.clear();
	}

}
