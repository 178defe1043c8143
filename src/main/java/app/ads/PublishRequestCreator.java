/*
 * Converts a PublishRequest to and from a Parcel. createFromParcel reads tagged fields up to the
 * limit from zza.a, decoding the wrapper and Strategy through their CREATOR objects and the binder
 * through zza.n, and builds the request only if the read ends exactly at the limit.
 * writePublishRequest writes ids 1 to 4 in order between paired beginHeader and finishHeader
 * calls, handing the caller's flags to both nested parcelables.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.MessageWrapper;
import com.google.android.gms.nearby.messages.internal.PublishRequest;

/**
 * In this type the version code is field 1, not 1000. Field 2 is the wrapper, field 3 the Strategy and
 * field 4 a binder.
 */
public final class PublishRequestCreator implements Parcelable.Creator {
    public PublishRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Strategy strategy = null;
        int end = zza.a(parcel);
        MessageWrapper messageWrapper = null;
        // Missing fields keep their defaults: 0 for versionCode and null for the others.
        int versionCode = 0;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the case; ids outside 1 to 4 go to the default
            // branch.
            switch (65535 & header) {
                case 1:
                    versionCode = zza.e(parcel, header);
                    break;
                case 2:
                    messageWrapper = zza.a(parcel, header, MessageWrapper.CREATOR);
                    break;
                case 3:
                    strategy = zza.a(parcel, header, Strategy.CREATOR);
                    break;
                case 4:
                    iBinder = zza.n(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new PublishRequest(versionCode, messageWrapper, strategy, iBinder);
        }
        // Overreading the limit throws zza.zzb with the limit in its message.
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PublishRequest[size];
    }

    public static void writePublishRequest(PublishRequest publishRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, publishRequest.a);
        ParcelWriter.writeParcelable(parcel, 2, publishRequest.b, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, publishRequest.c, flags, false);
        // Id 4 takes the binder returned by a(), the same slot the reader assigns to iBinder.
        ParcelWriter.writeBinder(parcel, 4, publishRequest.a());
        ParcelWriter.finishHeader(parcel, start);
    }

}
