/*
 * Converts a SubscribeRequest to and from a Parcel. createFromParcel reads six tagged fields up to
 * the limit from zza.a: id 1 an int, ids 2 and 4 binders, id 3 a Strategy, id 5 a MessageFilter
 * and id 6 a PendingIntent, each left at 0 or null when absent. writeSubscribeRequest emits ids 1
 * to 6 in order between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

public final class SubscribeRequestCreator implements Parcelable.Creator {
    public SubscribeRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        int end = zza.a(parcel);
        int versionCode = 0;
        MessageFilter messageFilter = null;
        // The two binders are kept apart by id: firstBinder comes from id 2 and secondBinder from
        // id 4, and the constructor takes them in that order around the Strategy.
        IBinder secondBinder = null;
        Strategy strategy = null;
        IBinder firstBinder = null;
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
                    strategy = zza.a(parcel, readInt, Strategy.CREATOR);
                    break;
                case 4:
                    secondBinder = zza.n(parcel, readInt);
                    break;
                case 5:
                    messageFilter = zza.a(parcel, readInt, MessageFilter.CREATOR);
                    break;
                case 6:
                    pendingIntent = zza.a(parcel, readInt, PendingIntent.CREATOR);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Only an exact stop at the limit returns; an overrun throws zza.zzb.
            return new SubscribeRequest(versionCode, firstBinder, strategy, secondBinder, messageFilter, pendingIntent);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SubscribeRequest[size];
    }

    public static void writeSubscribeRequest(SubscribeRequest subscribeRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, subscribeRequest.a);
        // Id 2 holds b() and id 4 holds a(), so swapping these calls would swap the two binders
        // after a round trip.
        ParcelWriter.writeBinder(parcel, 2, subscribeRequest.b());
        ParcelWriter.writeParcelable(parcel, 3, subscribeRequest.c, flags, false);
        ParcelWriter.writeBinder(parcel, 4, subscribeRequest.a());
        ParcelWriter.writeParcelable(parcel, 5, subscribeRequest.e, flags, false);
        ParcelWriter.writeParcelable(parcel, 6, subscribeRequest.f, flags, false);
        ParcelWriter.finishHeader(parcel, start);
    }

}
