package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Message;

/**
 * Field 1 is the byte array, fields 2 and 3 are strings and field 1000 is the int.
 */
public final class MessageCreator implements Parcelable.Creator {
    public MessageCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = zza.a(parcel);
        byte[] bytes = null;
        String third = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    bytes = zza.p(parcel, readInt);
                    break;
                case 2:
                    second = zza.m(parcel, readInt);
                    break;
                case 3:
                    third = zza.m(parcel, readInt);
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
            // Field 3's string is passed before field 2's. The writer puts a() in field 2 and b()
            // in field 3.
            return new Message(i, bytes, third, second);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Message[i];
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
