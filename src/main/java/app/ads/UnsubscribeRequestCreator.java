/*
 * Converts an UnsubscribeRequest to and from a Parcel. createFromParcel reads up to the limit from
 * zza.a: id 1 an int, ids 2 and 3 binders and id 4 a PendingIntent, each 0 or null when missing.
 * writeUnsubscribeRequest emits the ids in order between paired beginHeader and finishHeader
 * calls, with the caller's flags passed only to the PendingIntent.
 */
package app.ads;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.internal.UnsubscribeRequest;

public final class UnsubscribeRequestCreator implements Parcelable.Creator {
    public UnsubscribeRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        int end = zza.a(parcel);
        IBinder secondBinder = null;
        // firstBinder takes id 2 and secondBinder id 3, and the constructor receives them in that
        // order.
        IBinder firstBinder = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    versionCode = zza.e(parcel, readInt);
                    break;
                case 2:
                    firstBinder = zza.n(parcel, readInt);
                    break;
                case 3:
                    secondBinder = zza.n(parcel, readInt);
                    break;
                case 4:
                    pendingIntent = zza.a(parcel, readInt, PendingIntent.CREATOR);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Returns only when the position equals the limit; otherwise zza.zzb is thrown.
            return new UnsubscribeRequest(versionCode, firstBinder, secondBinder, pendingIntent);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UnsubscribeRequest[size];
    }

    public static void writeUnsubscribeRequest(UnsubscribeRequest unsubscribeRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, unsubscribeRequest.a);
        // b() goes under id 2 and a() under id 3, matching firstBinder and secondBinder on the
        // read side.
        ParcelWriter.writeBinder(parcel, 2, unsubscribeRequest.b());
        ParcelWriter.writeBinder(parcel, 3, unsubscribeRequest.a());
        ParcelWriter.writeParcelable(parcel, 4, unsubscribeRequest.d, flags, false);
        ParcelWriter.finishHeader(parcel, start);
    }

}
