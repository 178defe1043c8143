/*
 * Server side of the IMessageListener binder interface: subclasses implement the three callbacks
 * and onTransact decodes incoming calls into them. asInterface turns an IBinder into a
 * MessageListener, returning the local object when one in this process implements the interface
 * and wrapping other binders in MessageListenerProxy.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.nearby.messages.internal.MessageWrapper;

public abstract class MessageListenerStub extends Binder implements MessageListener {

    public static MessageListener asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
        // The instanceof check keeps a local object registered under the same descriptor but not
        // implementing MessageListener from being cast.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof MessageListener)) {
            return new MessageListenerProxy(iBinder);
        }
        return (MessageListener) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        MessageWrapper messageWrapper = null;
        switch (code) {
            case 1:
                // enforceInterface checks the descriptor token the proxy wrote before anything
                // else is read.
                parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
                if (parcel.readInt() != 0) {
                    messageWrapper = MessageWrapperCreator.readMessageWrapper(parcel);
                }
                // The wrapper stays null when the marker int is 0.
                onFound(messageWrapper);
                // writeNoException writes the status the proxy's readException expects.
                reply.writeNoException();
                return true;
            case 2:
                parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
                if (parcel.readInt() != 0) {
                    messageWrapper = MessageWrapperCreator.readMessageWrapper(parcel);
                }
                onLost(messageWrapper);
                reply.writeNoException();
                return true;
            case 3:
                parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.IMessageListener");
                if (parcel.readInt() != 0) {
                    messageWrapper = MessageWrapperCreator.readMessageWrapper(parcel);
                }
                // Wrapper first, then the distance int, mirroring the order the proxy writes them.
                onDistanceChanged(messageWrapper, parcel.readInt());
                reply.writeNoException();
                return true;
            // Replies with the descriptor without checking a token.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.nearby.messages.internal.IMessageListener");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, parcel, reply, flags);
        }
    }
}
