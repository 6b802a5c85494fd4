package evritix;

import android.os.Parcel;

/**
 * Writes and reads values of Binder calls, a boolean as an int 0 or 1.
 */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
