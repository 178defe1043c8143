/*
 * Converts a Message to and from a Parcel using the tagged-field layout described on the class.
 * createFromParcel reads fields until the limit from zza.a and builds the Message only if the read
 * ends exactly there. writeMessage writes the byte array, the int a, then a() and b() as strings,
 * all between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Message;

/**
 * Field 1 is the content, field 2 the namespace, field 3 the type and field 1000 the version code.
 */
public final class MessageCreator implements Parcelable.Creator {
    public MessageCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        byte[] content = null;
        String type = null;
        String namespace = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields may arrive in any order, since each header's low 16 bits choose the case; a
            // repeated id overwrites the earlier value.
            switch (65535 & header) {
                case 1:
                    content = zza.p(parcel, header);
                    break;
                case 2:
                    namespace = zza.m(parcel, header);
                    break;
                case 3:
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
            // The constructor takes type before namespace, the reverse of their field ids.
            return new Message(versionCode, content, type, namespace);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Message[size];
    }

    public static void writeMessage(Message message, Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeByteArray(parcel, 1, message.c());
        ParcelWriter.writeInt(parcel, 1000, message.a);
        ParcelWriter.writeString(parcel, 2, message.a(), false);
        ParcelWriter.writeString(parcel, 3, message.b(), false);
        ParcelWriter.finishHeader(parcel, start);
    }

}
