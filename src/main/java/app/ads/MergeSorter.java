package app.ads;

import dk.lantevik.util.XorShiftRandom;

import java.util.Comparator;

/**
 * A merge-sort implementation.<br/>
 * Binary merge-mode, ie the true 'regular' mergesort.
 */
public final class MergeSorter<Type> extends Sorter<Type> {

	XorShiftRandom random = new XorShiftRandom();
	int[] indexPair = new int[2];
	/**
	 * Scratch array kept and grown across calls, so one instance must not sort on two threads at
	 * once.
	 */
	Object[] tempArray = new Object[200];

	public MergeSorter() {
	}

	@Override
	public final void sort(final Type[] array, final int maxLength, final Comparator<Type> comparator) {
		if (tempArray.length < array.length) {
			tempArray = new Object[array.length]; 
		}
		// Sorts indices 0..maxLength-1 by alternating between array and tempArray. If the result
		// lands in tempArray, it is copied back.
		final boolean sortedInPlace = sortRange(array, tempArray, 0, maxLength-1, comparator);
		if (sortedInPlace == false) {
			for (int i = 0; i < maxLength; i++) {
				array[i] = (Type) tempArray[i];
			}
		}
	}

	/**
	 * Merges src[start..mid-1] with src[mid..end] into dest. Using <= takes the left element on
	 * ties, which keeps the sort stable.
	 */
	private static void mergeRuns(final Object[] src, final Object[] dest, final int start, final int mid, final int end, final Comparator comparator) {
	    for (int i = start, p = start, q = mid; i <= end; i++) {
	        if ((q > end) || ((p < mid) && comparator.compare(src[p],src[q]) <= 0))
	            dest[i] = src[p++];
	        else
	            dest[i] = src[q++];
	    }
	}

	/**
	 * Returns true when the sorted range ends in src and false when it ends in dest. A single
	 * element stays in src.
	 */
	private boolean sortRange(final Object[] src, final Object[] dest, final int start, final int end, final Comparator comparator) {
	    if (start >= end) return true;
	    final int mid = (start + end) / 2;
	    boolean leftResultInA = sortRange(src, dest, start, mid, comparator);
	    final boolean rightResultInA = sortRange(src, dest, mid + 1, end, comparator);
	    // Both halves must sit in the same array before they can be merged.
	    if (leftResultInA != rightResultInA) {
	        if (leftResultInA) {
	            // left sub-array is in place, but right is in temp, copy left to temp to Combine
	            for (int i=start; i<=mid; i++) dest[i] = src[i];
	            leftResultInA = false;
	        } else {
	            // right sub-array is in place, but left is in temp, copy right to temp to Combine
	            for (int i=mid+1; i<=end; i++) dest[i] = src[i];
	        }
	    }
	    if (leftResultInA)
	        mergeRuns(src, dest, start, mid + 1, end, comparator);
	    else
	        mergeRuns(dest, src, start, mid + 1, end, comparator);
	    // The merge writes to the other array, so the result location flips.
	    return !leftResultInA;
	}
}
