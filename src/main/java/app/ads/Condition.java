/*
 * A yes/no check that is evaluated each time test is called.
 */
package app.ads;

public interface Condition {
	boolean test();
}
