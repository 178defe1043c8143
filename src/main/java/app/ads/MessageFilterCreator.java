/*
 * Converts a MessageFilter to and from a Parcel. createFromParcel loops over tagged fields up to
 * the limit from zza.a, decoding id 1 as a list through MessageType.CREATOR and id 1000 as the
 * int; any other id goes to the default branch. writeMessageFilter writes the list from a() and
 * the int field a between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.internal.MessageType;

import java.util.ArrayList;

/**
 * Field 1 is a MessageType list and field 1000 the version code. A missing list stays null.
 */
public final class MessageFilterCreator implements Parcelable.Creator {
    public MessageFilterCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        ArrayList messageTypes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 65535 keeps the field id in the low 16 bits of the header.
            switch (65535 & header) {
                case 1:
                    messageTypes = zza.c(parcel, header, MessageType.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.e(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // Only an exact stop at the limit yields a MessageFilter; overreading throws zza.zzb
        // naming the limit.
        if (parcel.dataPosition() == end) {
            return new MessageFilter(versionCode, messageTypes);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageFilter[size];
    }

    public static void writeMessageFilter(MessageFilter messageFilter, Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 1, messageFilter.a(), false);
        ParcelWriter.writeInt(parcel, 1000, messageFilter.a);
        ParcelWriter.finishHeader(parcel, start);
    }

}
