/*
 * Thin static wrappers over Android's Log at debug, info and verbose levels, plus a helper that
 * shows a short toast.
 */
package belnobex;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Logs at verbose level.
     */
    public static void logValue(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
