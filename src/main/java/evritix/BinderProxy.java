package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder proxies.
 */
public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Transacts with a parcel for reading return values.
     */
    protected final Parcel transactAndRead(int method, Parcel toSend) throws RemoteException {
        Parcel received = Parcel.obtain();
        try {
            binder.transact(method, toSend, received, 0);
            received.readException();
        } catch (RuntimeException e) {
            received.recycle();
            throw e;
        } finally {
            toSend.recycle();
        }

        return received;
    }

    /**
     * Does not transact; returning a new {@link Parcel} which is needed for executing a transaction
     * afterwards.
     */
    protected final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
