/*
 * Shows msg as a long toast on the given context, the long-duration counterpart of ToastHelper.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLongToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
