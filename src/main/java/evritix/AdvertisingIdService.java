package evritix;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for IPC with the advertising ID service.
 */
public interface AdvertisingIdService extends IInterface {

    boolean setLimitAdTracking(boolean limitEnabled) throws RemoteException;

    /**
     * @return  Returns the ad ID as a string.
     */
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
