/*
 * Serializes a tree of nodes, each written as its field number, the size of its body and then a
 * body made of its own data followed by its children in order.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

abstract class ProtoNode {
	private final int fieldNumber;
	private final ProtoNode[] children;
	public ProtoNode(int fieldNumber, ProtoNode... children) {
		this.fieldNumber = fieldNumber;
		this.children = children == null ? ProtoNodes.EMPTY : children;
	}
	public int computeSize() {
		int bodySize = computeBodySize();
		return
			CodedOutputStream.d(fieldNumber)
			+ CodedOutputStream.f(bodySize)
			+ bodySize;
	}
	/**
	 * The body counts this node's own bytes plus each child's full computeSize, recursively, so a
	 * subclass that overrides writeOwnData must report the same byte count from computeOwnSize.
	 */
	private int computeBodySize() {
		// Size of self
		int size = computeOwnSize();

		// Include children
		for(ProtoNode child : children)
			size += child.computeSize();
		return size;
	}
	public int computeOwnSize() {
		return 0;
	}
	public void writeOwnData(CodedOutputStream output) throws IOException {
	}
	public void writeTo(CodedOutputStream output) throws IOException {
		output.e(fieldNumber, 2);
		output.e(computeBodySize());
		writeOwnData(output);
		for(ProtoNode child : children)
			child.writeTo(output);
	}
}
