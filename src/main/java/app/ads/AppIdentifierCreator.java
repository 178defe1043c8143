/*
 * Converts an AppIdentifier to and from a Parcel. createFromParcel walks tagged fields up to the
 * limit from zza.a, keeping id 1 as the string and id 1000 as the int. writeAppIdentifier emits
 * those two ids between paired beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.connection.AppIdentifier;

public final class AppIdentifierCreator implements Parcelable.Creator {
    public AppIdentifierCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        String identifier = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field: a header of 0x000103E8 masks to
            // 1000.
            switch (65535 & header) {
                case 1:
                    identifier = zza.m(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.e(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // A read that ends past the limit throws instead of returning a partial object.
        if (parcel.dataPosition() == end) {
            return new AppIdentifier(versionCode, identifier);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppIdentifier[size];
    }

    public static void writeAppIdentifier(AppIdentifier appIdentifier, Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, appIdentifier.b(), false);
        ParcelWriter.writeInt(parcel, 1000, appIdentifier.a());
        ParcelWriter.finishHeader(parcel, start);
    }
}
