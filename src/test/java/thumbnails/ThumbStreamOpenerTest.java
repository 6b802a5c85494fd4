/*
 * Tests ThumbStreamOpener using a CursorProvider that answers every query with a one-row cursor
 * holding a chosen file path. openStream reads the file behind that path, or gives null when the
 * file is missing or empty. getOrientation reads the EXIF orientation from a hand-built JPEG
 * through the two header parsers.
 */
package thumbnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThumbStreamOpenerTest {
    private static final Uri MEDIA_URI = Uri.parse("content://media/external/images/media/7");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An opener whose media query answers the given file path. */
    private static ThumbStreamOpener opener(String path) {
        // The query Uri is ignored, and a null path still gives one row, holding null.
        CursorProvider cursorProvider = uri -> {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        };
        return new ThumbStreamOpener(
                Arrays.asList(new DefaultImageHeaderParser(), new ExifInterfaceImageHeaderParser()),
                cursorProvider, new LruArrayPool(), RuntimeEnvironment.getApplication().getContentResolver());
    }

    @Test
    public void opensTheFileBehindTheMediaUri() throws Exception {
        File thumb = folder.newFile("thumb.jpg");
        Files.write(thumb.toPath(), "thumbnail".getBytes(StandardCharsets.US_ASCII));
        try (InputStream stream = opener(thumb.getPath()).openStream(MEDIA_URI)) {
            assertEquals("thumbnail", new String(stream.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // Both a path with no file behind it and a zero-length file make openStream return null.
        assertNull(opener(new File(folder.getRoot(), "missing.jpg").getPath()).openStream(MEDIA_URI));
        assertNull(opener(folder.newFile("empty.jpg").getPath()).openStream(MEDIA_URI));
    }

    @Test
    public void readsTheExifOrientation() throws Exception {
        // ByteBuffer is big-endian by default, matching the "MM" byte order. The layout is: a JPEG
        // start marker, an APP1 segment of length 34 (which counts its own two length bytes), the
        // Exif header, the TIFF magic 42 and a first-directory offset of 8. Then comes one
        // directory entry for tag 0x0112 of type 3 (short) with count 1, whose value 6 sits in the
        // first two of its four value bytes, followed by a next-directory offset of 0 and the end
        // marker. That fills exactly 40 bytes.
        ByteBuffer jpeg = ByteBuffer.allocate(40)
                .putShort((short) 0xFFD8).putShort((short) 0xFFE1).putShort((short) 34)
                .put("Exif\0\0MM".getBytes(StandardCharsets.US_ASCII)).putShort((short) 42).putInt(8)
                .putShort((short) 1).putShort((short) 0x0112).putShort((short) 3).putInt(1)
                .putShort((short) 6).putShort((short) 0).putInt(0).putShort((short) 0xFFD9);
        File file = folder.newFile("rotated.jpg");
        Files.write(file.toPath(), jpeg.array());
        // The cursor path is null here because the file Uri is passed to getOrientation directly.
        assertEquals(6, opener(null).getOrientation(Uri.fromFile(file)));
    }
}
