/*
 * Serializes fields into an Android Parcel as length-prefixed records. Each variable-length writer
 * opens a record with beginHeader, writes its payload, and then finishHeader goes back and patches
 * in the byte length. A null array or binder writes nothing. A null string, parcelable or list
 * writes only the bare field id when writeNull is set.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the safe-parcel layout read by the Nearby creators: an object header (20293) followed by
 * fields, each with an (id | size << 16) header, or id | 0xFFFF0000 plus an int size for
 * variable-length fields.
 */
public final class ParcelWriter {

    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        // The 0 is a placeholder for the length, and the returned position just after it is what
        // finishHeader needs.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder slot. With start 8 and end 20, 12 is written at position 4,
        // and the write position returns to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // The fixed size 4 goes in the upper 16 bits, so no separate length word follows.
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeByteArray(value);
        finishHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(value);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeTypedList(Parcel parcel, int id, List<? extends Parcelable> value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeTypedList(value);
        finishHeader(parcel, start);
    }

    private static void writeNull(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            // For an id below 65536 the upper 16 bits stay zero, which reads as a record of size 0
            // with no payload.
            parcel.writeInt(id);
        }
    }
}
