/*
 * Tests AdvertisingIdStub.asInterface. A local implementation comes back unchanged, while a plain
 * Binder gets a proxy whose calls become transactions. RemoteAdIdService decodes those
 * transactions, records each code, and answers either an id or the limit-tracking flag.
 */
package evritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdStubTest {
    /**
     * Both sides use this interface token: the proxy writes it and enforceInterface checks it
     * before anything else is read from the parcel.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The ad id service in another process, seen from here as a plain Binder. */
    private static class RemoteAdIdService extends Binder {
        final List<Integer> codes = new ArrayList<>();
        boolean limitAdTracking;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            codes.add(code);
            // The no-exception header goes first, ahead of the result.
            reply.writeNoException();
            // Code 1 answers the id. Code 2 first stores the flag sent with it, and every code
            // other than 1 answers the current flag.
            if (code == 1) {
                reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
            } else {
                if (code == 2) {
                    limitAdTracking = data.readInt() != 0;
                }
                reply.writeInt(limitAdTracking ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void localServiceIsReturnedAsItIs() {
        AdvertisingIdStub local = new AdvertisingIdStub() {
            public boolean setLimitAdTracking(boolean limitEnabled) {
                return limitEnabled;
            }

            public String getId() {
                return "local";
            }

            public boolean isLimitAdTrackingEnabled() {
                return false;
            }
        };
        // A local implementation passes through without being wrapped, so no transaction is
        // involved.
        assertSame(local, AdvertisingIdStub.asInterface(local));
    }

    @Test
    public void proxyTransactsWithTheRemoteService() throws Exception {
        RemoteAdIdService remote = new RemoteAdIdService();
        AdvertisingIdService service = AdvertisingIdStub.asInterface(remote);

        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", service.getId());
        assertTrue(service.setLimitAdTracking(true));
        assertTrue(service.isLimitAdTrackingEnabled());
        assertFalse(service.setLimitAdTracking(false));
        assertFalse(remote.limitAdTracking);
        // The calls map to these codes: getId sends 1; setLimitAdTracking(true) sends 2 and gets 1
        // back, so it returns true; isLimitAdTrackingEnabled sends 6 and reads 1;
        // setLimitAdTracking(false) sends 2 and gets 0 back.
        assertEquals(Arrays.asList(1, 2, 6, 2), remote.codes);
    }
}
