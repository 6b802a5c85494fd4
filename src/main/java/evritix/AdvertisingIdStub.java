/*
 * Turns an IBinder into an AdvertisingIdService. A null binder gives null. A binder whose local
 * interface already implements the service is returned directly, and any other binder is wrapped
 * in an AdvertisingIdProxy that sends the calls across processes.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub for the advertising ID service.
 */
public abstract class AdvertisingIdStub extends BinderStub implements AdvertisingIdService {

    public AdvertisingIdStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) localInterface;
        } else {
            return new AdvertisingIdProxy(binder);
        }
    }
}
