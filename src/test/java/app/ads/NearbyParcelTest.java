/*
 * Checks the app's own parcel creators and listener stub against Nearby message types. One test
 * writes a SubscribeRequest and reads it back from the start of the same parcel, one sends a found
 * message through asInterface of a local stub, and one builds a parcel by hand whose field claims
 * more bytes than the object allows, expecting the reader to throw.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.MessageType;
import com.google.android.gms.nearby.messages.internal.MessageWrapper;
import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NearbyParcelTest {

    @Test
    public void subscribeRequestReadsBackWhatWasWritten() {
        Binder listener = new Binder();
        // A filter with one message type, namespace "ns" and type "score".
        MessageFilter filter = new MessageFilter(1, Arrays.asList(new MessageType(1, "ns", "score")));
        Parcel parcel = Parcel.obtain();
        SubscribeRequestCreator.writeSubscribeRequest(new SubscribeRequest(2, listener, new Strategy(3), null, filter, null), parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before reading.
        parcel.setDataPosition(0);

        SubscribeRequest read = (SubscribeRequest) new SubscribeRequestCreator().createFromParcel(parcel);

        assertEquals(2, read.a);
        // The listener must come back as the very Binder that was written.
        assertSame(listener, read.b());
        assertNull(read.a());
        // Strategy is compared with equals, not by identity.
        assertEquals(new Strategy(3), read.c);
        assertEquals(1, read.e.a);
        assertEquals("ns", read.e.a().get(0).b);
        assertEquals("score", read.e.a().get(0).c);
        // The parcel is recycled once all reads are done.
        assertNull(read.f);
        parcel.recycle();
    }

    @Test
    public void foundMessageCrossesTheListenerBinder() throws Exception {
        final MessageWrapper[] found = new MessageWrapper[1];
        MessageListenerStub stub = new MessageListenerStub() {
            @Override
            public void onFound(MessageWrapper wrapper) {
                found[0] = wrapper;
            }

            @Override
            public void onDistanceChanged(MessageWrapper wrapper, int distance) {
            }

            @Override
            public void onLost(MessageWrapper wrapper) {
            }

            @Override
            public android.os.IBinder asBinder() {
                // The stub is its own binder, and that binder is what asInterface receives.
                return this;
            }
        };

        // A message with the two payload bytes 7 and 8, type "score" and namespace "ns", sent
        // through the interface.
        MessageListenerStub.asInterface(stub).onFound(new MessageWrapper(1, new Message(1, new byte[] {7, 8}, "score", "ns")));

        assertEquals(1, found[0].a);
        assertArrayEquals(new byte[] {7, 8}, found[0].b.c());
        assertEquals("score", found[0].b.b());
        assertEquals("ns", found[0].b.a());
    }

    @Test
    public void overreadFieldIsRefused() {
        Parcel parcel = Parcel.obtain();
        // The four ints are built so that the field's claimed size takes reading past the end the
        // object declares; createFromParcel must throw zza.zzb instead of returning an object.
        parcel.writeInt(20293 | 0xFFFF0000);
        parcel.writeInt(4);
        parcel.writeInt(1000 | 4 << 16);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        try {
            new AppIdentifierCreator().createFromParcel(parcel);
            fail();
        } catch (zza.zzb expected) {
        } finally {
            // Recycled in finally, so the parcel is returned even when the test fails.
            parcel.recycle();
        }
    }
}
