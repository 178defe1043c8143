/*
 * Message node, built with the number 10 and any child nodes, that carries an id as field 1 and a
 * name as field 2.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class IdNameMessage extends ProtoNode {

    private final long id;
    private final String name;

    public IdNameMessage(long id, String name, ProtoNode... protoNodes) {
        super(10, protoNodes);
        this.id = id;
        this.name = name;
    }

    /**
     * Must stay in step with writeOwnData, with the same fields and values, or the reported size
     * and the bytes written disagree.
     */
    @Override
    public final int computeOwnSize() {
        return CodedOutputStream.b(1, id) + CodedOutputStream.b(2, ProtoMessage.copyFromUtf8(name));
    }

    @Override
    public final void writeOwnData(CodedOutputStream stream) throws IOException {
        stream.a(1, id);
        stream.a(2, ProtoMessage.copyFromUtf8(name));
    }

}
