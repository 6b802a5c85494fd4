/*
 * Puts the given text on the system clipboard as plain text with the label "label" and shows a
 * short "Text Copied" toast; null text throws at the toString call before anything is copied.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
        Log.d("copy buttn", "clicked copy btn");
    }


}
