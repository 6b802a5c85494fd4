/*
 * Shares a view as an image in three steps the caller chains: getBitmapFromView draws the view at
 * its current size, saveBitmap writes it as quote.png in the app's external pictures folder and
 * records the file in imageFile, and shareImage sends a Uri to that file through a chooser. The
 * Uri is built by the caller from imageFile.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a view into a PNG file in the app's external pictures folder and shares it.
 */
public class ShareImageUtils {

    /**
     * The last saved file; the name is fixed, so each save overwrites the one before.
     */
    public static File imageFile;

    public static Bitmap getBitmapFromView(View view) {
        // Uses the view's laid-out size; a view not yet measured has width or height 0, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and then nothing is
        // written.
        if (folder == null) {
            return false;
        }
        imageFile = new File(folder, "quote.png");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect; the result is compress's
            // own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void shareImage(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the Uri without holding storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share To.."));
    }
}
