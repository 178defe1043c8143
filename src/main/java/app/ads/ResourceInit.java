/*
 * Lifecycle contract with one setup method and one teardown method.
 */
package app.ads;

public interface ResourceInit
{
	
	public abstract void initialize();

	public abstract void dispose();

}
