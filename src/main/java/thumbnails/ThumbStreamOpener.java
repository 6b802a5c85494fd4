/*
 * Opens image streams for thumbnail URIs. It resolves each URI to a file path through a
 * CursorProvider and then reads that file through the ContentResolver. It also reads image
 * orientation with Glide's header parsers. openStream returns null instead of throwing when there
 * is no path or the file is missing or empty. FileOps can be passed in to replace the file checks,
 * and the short constructor uses a shared default.
 */
package thumbnails;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class ThumbStreamOpener {

    private final FileOps fileOps;
    private final CursorProvider cursorProvider;
    private final ArrayPool byteArrayPool;
    private final ContentResolver contentResolver;
    private final List<ImageHeaderParser> imageHeaderParsers;
    private static final FileOps DEFAULT_FILE_OPS = new FileOps();

    ThumbStreamOpener(List<ImageHeaderParser> parsers, CursorProvider cursorProvider, ArrayPool byteArrayPool,
                      ContentResolver contentResolver) {
        this(parsers, DEFAULT_FILE_OPS, cursorProvider, byteArrayPool, contentResolver);
    }

    ThumbStreamOpener(List<ImageHeaderParser> parsers, FileOps fileOps, CursorProvider cursorProvider,
                              ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.fileOps = fileOps;
        this.cursorProvider = cursorProvider;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.imageHeaderParsers = parsers;
    }


    /**
     * Reads column 0 of the first row as the path; a null cursor or an empty result gives null,
     * and the cursor is closed in every case.
     */
    private String getPathFromUri(Uri uri) {
        final String filePath;
        final Cursor cursor = cursorProvider.query(uri);
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                filePath = null;
            } else {
                filePath = cursor.getString(0 /*column*/);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * A file counts as readable only if it exists and is longer than zero bytes.
     */
    private boolean isFileReadable(File file) {
        return fileOps.exists(file) && 0 < fileOps.length(file);
    }

    int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            return ImageHeaderParserUtils.getOrientation(imageHeaderParsers, is, byteArrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Log.d("ThumbStreamOpener", "Failed to open uri: " + uri, e);
            }
            // -1 means the orientation is unknown; the finally block still closes any stream that
            // was opened.
            return -1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Returns null when the path is empty or the file is absent or zero-length, so callers must
     * handle null.
     */
    public InputStream openStream(Uri uri) throws FileNotFoundException {
        String filePath = getPathFromUri(uri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = fileOps.get(filePath);
        if (!isFileReadable(file)) {
            return null;
        }
        Uri fileUri = Uri.fromFile(file);
        try {
            return contentResolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as the declared
            // FileNotFoundException, with the original kept as its cause.
            throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri)
                    .initCause(e);
        }
    }
}
