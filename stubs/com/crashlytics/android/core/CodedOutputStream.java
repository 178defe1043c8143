// Stand-in for the Crashlytics protobuf writer: standard protobuf varint/length-delimited encoding.
package com.crashlytics.android.core;

import java.io.IOException;
import java.io.OutputStream;

import app.ads.ProtoMessage;

public final class CodedOutputStream {
    private final OutputStream out;

    public CodedOutputStream(OutputStream out) {
        // Bytes go straight to out, with no buffer and no flush, whereas protobuf's
        // CodedOutputStream buffers writes until flush is called.
        this.out = out;
    }

    /** Size of the tag of a field. */
    public static int d(int fieldNumber) {
        return f(fieldNumber << 3);
    }

    /** Size of an unsigned varint. */
    public static int f(int value) {
        return varintSize(value & 0xFFFFFFFFL);
    }

    public static int b(int fieldNumber, ProtoMessage value) {
        return d(fieldNumber) + f(value.size()) + value.size();
    }

    public static int b(int fieldNumber, long value) {
        return d(fieldNumber) + varintSize(value);
    }

    public static int c(int fieldNumber, int value) {
        return d(fieldNumber) + f(value);
    }

    public void e(int fieldNumber, int wireType) throws IOException {
        e(fieldNumber << 3 | wireType);
    }

    public void e(int value) throws IOException {
        writeVarint(value & 0xFFFFFFFFL);
    }

    public void a(int fieldNumber, ProtoMessage value) throws IOException {
        e(fieldNumber, 2);
        e(value.size());
        out.write(value.toByteArray());
    }

    public void a(int fieldNumber, long value) throws IOException {
        e(fieldNumber, 0);
        writeVarint(value);
    }

    public void a(int fieldNumber, int value) throws IOException {
        e(fieldNumber, 0);
        e(value);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value >>>= 7) != 0) size++;
        return size;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
