/*
 * Node built from an operator and two writer operands, passing the constant 1 first to the
 * ProtoNode constructor.
 */
package app.ads;

final class Transition extends ProtoNode {
    public Transition(Operator op, CompositeWriter left, CompositeWriter right) {
        super(1, left, op, right);
    }
}
