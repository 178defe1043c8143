package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.MessageWrapper;

/**
 * createFromParcel delegates to readMessageWrapper, which the listener stub also calls directly.
 */
public final class MessageWrapperCreator implements Parcelable.Creator {
    public MessageWrapperCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readMessageWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessageWrapper[i];
    }

    /**
     * Field 1 holds a nested Message and field 1000 the int. A missing Message leaves null.
     */
    public static MessageWrapper readMessageWrapper(Parcel parcel) {
        int i = 0;
        int end = zza.a(parcel);
        Message message = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    message = zza.a(parcel, readInt, Message.CREATOR);
                    break;
                case 1000:
                    i = zza.e(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // A field that runs past end leaves the position beyond it and throws here.
        if (parcel.dataPosition() == end) {
            return new MessageWrapper(i, message);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    public static void writeMessageWrapper(MessageWrapper messageWrapper, Parcel parcel, int i) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // The flags i are handed on to writeParcelable for the nested Message.
        ParcelWriter.writeParcelable(parcel, 1, messageWrapper.b, i, false);
        ParcelWriter.writeInt(parcel, 1000, messageWrapper.a);
        ParcelWriter.finishHeader(parcel, start);
    }

}
