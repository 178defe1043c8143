/*
 * Declares the three callbacks for a found, lost or distance-changed MessageWrapper;
 * MessageListenerProxy sends them over a binder and MessageListenerStub receives them.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.nearby.messages.internal.MessageWrapper;

public interface MessageListener extends IInterface {

    void onFound(MessageWrapper messageWrapper) throws RemoteException;

    void onDistanceChanged(MessageWrapper messageWrapper, int distance) throws RemoteException;

    void onLost(MessageWrapper messageWrapper) throws RemoteException;

}
