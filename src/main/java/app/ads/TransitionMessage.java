/*
 * ProtoNode subtype whose only behaviour is its fixed constructor arguments.
 */
package app.ads;

final class TransitionMessage extends ProtoNode {

	/**
	 * Written as field 3, holding a transition and its target.
	 */
	public TransitionMessage(Transition transition, CompositeWriter target) {
		super(3, transition, target);
	}

}
