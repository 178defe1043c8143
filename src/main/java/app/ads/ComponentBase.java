/*
 * Base for components, which inherit phase ordering and child management from PhasedManager.
 */
package app.ads;

public abstract class ComponentBase extends PhasedManager  {
	
}
