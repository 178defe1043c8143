/*
 * Receiving side of the INearbyMessagesCallback binder interface: subclasses implement onResult,
 * and onTransact unpacks transaction code 1 into a call to it. asInterface returns null for a null
 * binder, the local object when it implements NearbyMessagesCallback, and otherwise a
 * NearbyMessagesCallbackProxy around the binder.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class NearbyMessagesCallbackStub extends Binder implements NearbyMessagesCallback {

    public static NearbyMessagesCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof NearbyMessagesCallback)) {
            return new NearbyMessagesCallbackProxy(iBinder);
        }
        return (NearbyMessagesCallback) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        Status status = null;
        switch (code) {
            case 1:
                // The descriptor token is checked before the marker int is read.
                parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
                // A non-zero marker means a Status follows; with 0, onResult receives null.
                if (parcel.readInt() != 0) {
                    status = Status.CREATOR.readStatus(parcel);
                }
                onResult(status);
                reply.writeNoException();
                return true;
            // Replies with the descriptor string.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
                return true;
            default:
                // Other codes go to Binder's default handling.
                return super.onTransact(code, parcel, reply, flags);
        }
    }
}
