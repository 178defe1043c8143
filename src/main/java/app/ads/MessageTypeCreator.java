package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.internal.MessageType;

/**
 * Field 1 becomes first, field 2 becomes second and field 1000 is the int. Absent strings stay
 * null.
 */
public final class MessageTypeCreator implements Parcelable.Creator {
    public MessageTypeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = zza.a(parcel);
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    first = zza.m(parcel, readInt);
                    break;
                case 2:
                    second = zza.m(parcel, readInt);
                    break;
                case 1000:
                    i = zza.e(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // Only an exact stop at end is accepted. An overrun throws.
        if (parcel.dataPosition() == end) {
            return new MessageType(i, first, second);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessageType[i];
    }

    public static void writeMessageType(MessageType messageType, Parcel parcel) {
        // Field 1000 is written between fields 1 and 2. This is harmless, since the reader matches
        // on id and not on position.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, messageType.b, false);
        ParcelWriter.writeInt(parcel, 1000, messageType.a);
        ParcelWriter.writeString(parcel, 2, messageType.c, false);
        ParcelWriter.finishHeader(parcel, start);
    }

}
