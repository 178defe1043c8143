/*
 * Converts an AppMetadata to and from a Parcel. createFromParcel reads tagged fields until the
 * limit from zza.a: id 1 becomes a list built with AppIdentifier.CREATOR, id 1000 becomes the int,
 * and any other id takes the default branch. writeAppMetadata emits the same ids between paired
 * beginHeader and finishHeader calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;

import java.util.ArrayList;

public final class AppMetadataCreator implements Parcelable.Creator {
    public AppMetadataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = zza.a(parcel);
        // Stays null when field 1 is absent, and versionCode stays 0 when field 1000 is absent.
        ArrayList appIdentifiers = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    appIdentifiers = zza.c(parcel, header, AppIdentifier.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.e(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // Returns only when the position lands exactly on the limit; any overrun throws zza.zzb
        // with the limit in its message.
        if (parcel.dataPosition() == end) {
            return new AppMetadata(versionCode, appIdentifiers);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppMetadata[size];
    }

    public static void writeAppMetadata(AppMetadata appMetadata, Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // The list goes under id 1 and a() under id 1000, matching the ids the reader switches on.
        ParcelWriter.writeTypedList(parcel, 1, appMetadata.b(), false);
        ParcelWriter.writeInt(parcel, 1000, appMetadata.a());
        ParcelWriter.finishHeader(parcel, start);
    }

}
