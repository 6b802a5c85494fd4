/*
 * Calls the advertising ID service named by the descriptor across processes, by transaction code:
 * 1 reads the ID string, 2 sends a limit-tracking flag and reads back a boolean, and 6 reads
 * whether limit tracking is on. Each call starts with the interface token, and the reply parcel is
 * recycled once its value has been read.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the advertising ID service.
 */
public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setLimitAdTracking(boolean limitTracking) throws RemoteException {
        Parcel newParcel = newParcelWithToken();
        ParcelCodec.writeBoolean(newParcel, limitTracking);
        Parcel received = transactAndRead(2, newParcel);
        boolean returnVal = ParcelCodec.readBoolean(received);
        received.recycle();
        return returnVal;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel received = transactAndRead(1, newParcelWithToken());
        String returnVal = received.readString();
        received.recycle();
        return returnVal;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel received = transactAndRead(6, newParcelWithToken());
        boolean returnVal = ParcelCodec.readBoolean(received);
        received.recycle();
        return returnVal;
    }
}
