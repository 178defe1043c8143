package app.ads;

final class PriorityAdTask extends ProtoNode {

	/**
	 * A ProtoNode with its first constructor argument fixed at 3.
	 */
	public PriorityAdTask(Transition transition, CompositeWriter target) {
		super(3, transition, target);
	}

}
