/*
 * Gives an integer phase used to order objects; DepthComparator sorts the lowest phase first.
 */
package app.ads;

public interface Phased {

	public abstract int getPhase();

}
