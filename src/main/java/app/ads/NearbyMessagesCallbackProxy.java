/*
 * Binder proxy that forwards onResult to a remote callback. It writes the interface token, a
 * presence flag and the parcelled status, makes a synchronous transaction, and rethrows any
 * exception the remote side wrote into the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Client side of INearbyMessagesCallback, sending onResult as code 1 like the stub reads it.
 */
final class NearbyMessagesCallbackProxy implements NearbyMessagesCallback {

    private final IBinder remote;

    NearbyMessagesCallbackProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
            // A 1 is followed by the status and a 0 stands alone for null, so the receiving side
            // knows whether to read a status.
            if (status != null) {
                data.writeInt(1);
                status.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 makes a two-way call that blocks until the reply arrives.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels come from the pool and are recycled even when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
