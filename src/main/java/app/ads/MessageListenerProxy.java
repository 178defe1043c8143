/*
 * Client side of the IMessageListener binder interface: each callback packs its arguments into a
 * Parcel and sends them to the remote binder. onFound, onLost and onDistanceChanged use
 * transaction codes 1, 2 and 3, the same codes MessageListenerStub.onTransact dispatches on. Each
 * call waits for the reply and rethrows any exception the other side reported.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.nearby.messages.internal.MessageWrapper;

final class MessageListenerProxy implements MessageListener {

    /**
     * The binder every call is sent to; asBinder hands back this same object.
     */
    private IBinder remote;

    MessageListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void onFound(MessageWrapper messageWrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IMessageListener");
            // A leading 1 means a wrapper follows and 0 means null, which is what the stub checks
            // with readInt before reading a wrapper.
            if (messageWrapper != null) {
                data.writeInt(1);
                messageWrapper.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels come from Parcel.obtain, so they are recycled in finally even when
            // transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onDistanceChanged(MessageWrapper messageWrapper, int distance) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IMessageListener");
            if (messageWrapper != null) {
                data.writeInt(1);
                messageWrapper.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The distance goes after the wrapper because the stub reads the wrapper first, then
            // the int.
            data.writeInt(distance);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onLost(MessageWrapper messageWrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.IMessageListener");
            if (messageWrapper != null) {
                data.writeInt(1);
                messageWrapper.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
