/*
 * Abstract ProtoNode that forwards its field number and children to the superclass unchanged.
 */
package app.ads;

abstract class Operator extends ProtoNode {
    Operator(int fieldNumber, ProtoNode... children) {
        super(fieldNumber, children);
    }
}
