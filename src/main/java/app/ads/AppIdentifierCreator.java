package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.connection.AppIdentifier;

/**
 * Reads and writes AppIdentifier as tagged fields. Field 1 is the string and field 1000 is the
 * int.
 */
public final class AppIdentifierCreator implements Parcelable.Creator {
    public AppIdentifierCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = zza.a(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id, so 65537 gives field 1.
            switch (65535 & readInt) {
                case 1:
                    str = zza.m(parcel, readInt);
                    break;
                case 1000:
                    i = zza.e(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // The loop stops at or past end, and only an exact stop is accepted. A position beyond end
        // throws.
        if (parcel.dataPosition() == end) {
            return new AppIdentifier(i, str);
        }
        throw new zza.zzb("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppIdentifier[i];
    }

    public static void writeAppIdentifier(com.google.android.gms.nearby.connection.AppIdentifier appIdentifier, android.os.Parcel parcel) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, appIdentifier.b(), false);
        ParcelWriter.writeInt(parcel, 1000, appIdentifier.a());
        ParcelWriter.finishHeader(parcel, start);
    }
}
