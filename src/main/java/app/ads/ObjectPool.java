/*
 * Stack-like pool that creates its instances up front by reflection. acquire hands out the slot at
 * count and moves upward, and release puts an object back at count minus one. When the pool runs
 * out, the array doubles and only the new upper half is filled with fresh instances.
 */
package app.ads;

import dk.lantevik.gamegraph.PoolEmptyException;

import java.lang.reflect.Array;

public class ObjectPool<T> {

	public T[]	items;
	public int		count;

	protected final Class<T>	type;

	public ObjectPool(Class<T> type) {
		this(type, 12);
	}

	public ObjectPool(Class<T> type, int capacity) {
		super();
		this.type = type;
		items = (T[]) Array.newInstance(type, capacity);
		fill(capacity, 0);
	}

	public final T acquire() {
		// Every slot below count was acquired and is null, so the new array needs no copy. For
		// example, 12 slots double to 24, and slots 12 to 23 get new instances.
		if (count == items.length) {
			 if (Logger.traceEnabled)
		        {
		            String message = "Object pool of type exhausted! You may want to call the allocation trace methods in this class. Size was: " + items.length;
		        }
			int newCapacity = 2 * items.length;
			int itemsLength = items.length;
			items = (T[]) Array.newInstance(type, newCapacity);
			fill(newCapacity - itemsLength, itemsLength);

			if (items.length > 1000)
			{
				Logger.warn("SampleStudio", new PoolEmptyException("Enlarged pool of class "+type+" to size: "+items.length));
			}
		}

		T o = items[count];
		items[count] = null;
		++count;
		return o;

	}

	// return an object to the pool
	public void release(Object o) {
		 if (Logger.debugEnabled)
		 {
			 
		 }
		int ct = count;
		// A release while count is 0 stores nothing.
		if (ct > 0) {
			ct--;
			count = ct;
			items[ct] = (T) o;
		}
	}

	protected void fill(int newCapacity, int startAt) {
		T[] items = this.items;

		for (int i = startAt; i < startAt + newCapacity; i++) {
			T entry;
			try {
				entry = create();
				items[i] = entry;

				// Poolable entries get a link back to this pool, so their own release returns them
				// here.
				if (entry instanceof PoolableObject) {
					((PoolableObject) entry).pool = this;
				}
			} catch (Exception e) {
				throw new RuntimeException("Unable to instantiate object with class: " + type.getName(), e);
			}
		}

	}

	protected T create() throws IllegalAccessException, InstantiationException {
		return type.newInstance();
	}

}
