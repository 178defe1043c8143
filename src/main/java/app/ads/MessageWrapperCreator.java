/*
 * Converts a MessageWrapper to and from a Parcel. createFromParcel delegates to
 * readMessageWrapper, which MessageListenerStub also calls directly after the null marker, so both
 * paths decode the same layout. writeMessageWrapper writes the Message in field b under id 1 and
 * the int a under id 1000 between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.MessageWrapper;

public final class MessageWrapperCreator implements Parcelable.Creator {
    public MessageWrapperCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readMessageWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageWrapper[size];
    }

    /**
     * Field 1 holds a nested Message and field 1000 the version code. A missing Message leaves null.
     */
    public static MessageWrapper readMessageWrapper(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        Message message = null;
        // The loop stops at the limit from zza.a; the nested Message under id 1 is decoded through
        // Message.CREATOR.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of each header choose the field id.
            switch (65535 & header) {
                case 1:
                    message = zza.a(parcel, header, Message.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.e(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // A read that goes past the limit throws zza.zzb instead of returning.
        if (parcel.dataPosition() == end) {
            return new MessageWrapper(versionCode, message);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    public static void writeMessageWrapper(MessageWrapper messageWrapper, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // The flags are handed on to writeParcelable for the nested Message.
        ParcelWriter.writeParcelable(parcel, 1, messageWrapper.b, flags, false);
        ParcelWriter.writeInt(parcel, 1000, messageWrapper.a);
        ParcelWriter.finishHeader(parcel, start);
    }

}
