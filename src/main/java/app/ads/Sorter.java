/*
 * Base for sorting strategies that order only a leading part of an array.
 */
package app.ads;

import java.util.Comparator;

public abstract class Sorter<Type> {

	/** Sorts the first count items of array. */
	public abstract void sort(Type[] array, int count, Comparator<Type> comparator);
}
