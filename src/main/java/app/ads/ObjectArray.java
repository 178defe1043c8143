/*
 * Growable array of T backed by a typed array made through reflection, so items has the real
 * element class. add doubles the capacity when full and clears sorted. remove and contains compare
 * by identity, not equals. sort uses the comparator set beforehand and marks the array sorted.
 */
package app.ads;

import java.lang.reflect.Array;
import java.util.Comparator;

/**
 * Growable array whose items and count are read directly. Removal keeps the order of the rest.
 */
public final class ObjectArray<T> {

	public T[] items;
	public int count;
	public Comparator<T> comparator;
	public final Sorter<T> sorter = new MergeSorter<T>();
	public boolean sorted;
	private final Class<T> type;

	public ObjectArray(final int capacity, final boolean sorted, final Class<T> type) {
		this.type = type;
		this.sorted = sorted;
		// At least one slot, so doubling in add always grows; e.g. capacity 0 gives 1, then 2 and
		// 4.
		items = (T[]) Array.newInstance(type, Math.max(1, capacity));
	}

	public final void add(final T item) {
		if (count == items.length) {
			final T[] grown = (T[]) Array.newInstance(type, items.length * 2);
			System.arraycopy(items, 0, grown, 0, count);
			items = grown;
		}
		items[count++] = item;
		sorted = false;
	}

	public final void addAll(final ObjectArray<T> other) {
		for (int i = 0; i < other.count; i++) {
			add(other.items[i]);
		}
	}

	public final boolean remove(final Object item) {
		for (int i = 0; i < count; i++) {
			if (items[i] == item) {
				// Shifts the tail left by one and nulls the freed last slot so it keeps no
				// reference; e.g. removing index 1 of 4 copies 2 items.
				System.arraycopy(items, i + 1, items, i, count - i - 1);
				items[--count] = null;
				return true;
			}
		}
		return false;
	}

	public final boolean contains(final Object item) {
		for (int i = 0; i < count; i++) {
			if (items[i] == item) {
				return true;
			}
		}
		return false;
	}

	public final T get(final int index) {
		// Only the upper bound is checked; a negative index fails in the array access itself.
		if (index >= count) {
			throw new IndexOutOfBoundsException(index + " >= " + count);
		}
		return items[index];
	}

	public final void clear() {
		for (int i = 0; i < count; i++) {
			items[i] = null;
		}
		count = 0;
	}

	public final void setComparator(final Comparator comparator) {
		this.comparator = comparator;
	}

	/** Sorts by the comparator; MergeSorter keeps the order of equal items. */
	public final void sort() {
		if (count > 1) {
			sorter.sort(items, count, comparator);
		}
		sorted = true;
	}
}
