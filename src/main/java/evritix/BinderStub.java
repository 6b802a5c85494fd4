package evritix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base class for Binder stubs: the local service, found by its descriptor.
 */
public abstract class BinderStub extends Binder implements IInterface {

    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
