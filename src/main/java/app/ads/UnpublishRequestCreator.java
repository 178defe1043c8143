/*
 * Converts an UnpublishRequest to and from a Parcel. createFromParcel reads up to the limit from
 * zza.a, taking id 1 as an int, id 2 as a MessageWrapper through its CREATOR and id 3 as a binder,
 * with 0 or null for any absent field. writeUnpublishRequest writes the same three ids in order
 * between paired beginHeader and finishHeader calls, passing the caller's flags to the nested
 * wrapper.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.internal.MessageWrapper;
import com.google.android.gms.nearby.messages.internal.UnpublishRequest;

public final class UnpublishRequestCreator implements Parcelable.Creator {
    public UnpublishRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        MessageWrapper messageWrapper = null;
        int end = zza.a(parcel);
        IBinder iBinder = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Each header's low 16 bits choose the field; unrecognised ids reach the default
            // branch.
            switch (65535 & readInt) {
                case 1:
                    versionCode = zza.e(parcel, readInt);
                    break;
                case 2:
                    messageWrapper = zza.a(parcel, readInt, MessageWrapper.CREATOR);
                    break;
                case 3:
                    iBinder = zza.n(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // A read past the limit throws zza.zzb instead of building the request.
        if (parcel.dataPosition() == end) {
            return new UnpublishRequest(versionCode, messageWrapper, iBinder);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UnpublishRequest[size];
    }

    public static void writeUnpublishRequest(UnpublishRequest unpublishRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, unpublishRequest.a);
        ParcelWriter.writeParcelable(parcel, 2, unpublishRequest.b, flags, false);
        ParcelWriter.writeBinder(parcel, 3, unpublishRequest.a());
        ParcelWriter.finishHeader(parcel, start);
    }

}
