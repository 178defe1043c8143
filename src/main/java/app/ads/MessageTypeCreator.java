/*
 * Converts a MessageType to and from a Parcel. createFromParcel scans tagged fields up to the
 * limit from zza.a, storing id 1 as namespace and id 2 as type, and builds the object only if the
 * read ends exactly at the limit. writeMessageType writes field b under id 1, a under id 1000 and
 * c under id 2, in that order, between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.internal.MessageType;

/**
 * Field 1 is the namespace, field 2 the type and field 1000 the version code. Absent strings stay
 * null.
 */
public final class MessageTypeCreator implements Parcelable.Creator {
    public MessageTypeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        String type = null;
        String namespace = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The switch selects on the header's low 16 bits, so fields may come in any order, as
            // the writer's 1, 1000, 2 sequence shows.
            switch (65535 & header) {
                case 1:
                    namespace = zza.m(parcel, header);
                    break;
                case 2:
                    type = zza.m(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.e(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new MessageType(versionCode, namespace, type);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageType[size];
    }

    public static void writeMessageType(MessageType messageType, Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, messageType.b, false);
        ParcelWriter.writeInt(parcel, 1000, messageType.a);
        ParcelWriter.writeString(parcel, 2, messageType.c, false);
        ParcelWriter.finishHeader(parcel, start);
    }

}
