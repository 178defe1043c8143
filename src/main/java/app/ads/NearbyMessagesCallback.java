/*
 * Declares one binder callback, onResult, which receives a Status that may be null.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface NearbyMessagesCallback extends IInterface {

    void onResult(Status status) throws RemoteException;

}
