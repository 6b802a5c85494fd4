/*
 * Drives DualKannadaScanActivity through its gallery and camera paths using pictures drawn in the
 * test. It checks the recognized text, the failure message and the hand-off to the translator
 * screen. setUp points ApiClient at a MockWebServer with nothing queued and fail-fast turned on,
 * so any request gets an immediate error answer instead of hanging. The screen is started with a
 * "data" extra that names the source. scanFromGallery and takePhoto answer the picker or camera
 * request it starts with a result that holds the picture.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import belnobex.ApiClient;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

@RunWith(RobolectricTestRunner.class)
public class DualKannadaScanActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** Draws the lines black on white, as a photographed page would show them. */
    private static File picture(File file, String... lines) throws IOException {
        // The image is 420 by 160, and line baselines start at 60 and step down by 60. A third
        // line would sit at 180, below the image, so at most two lines are visible.
        BufferedImage image = new BufferedImage(420, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 420, 160);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        for (int i = 0; i < lines.length; i++) {
            graphics.drawString(lines[i], 20, 60 + 60 * i);
        }
        graphics.dispose();
        // The file is always written as PNG whatever its name says, so the camera path saves PNG
        // bytes into picture.jpg.
        ImageIO.write(image, "png", file);
        return file;
    }

    private static ActivityController<DualKannadaScanActivity> build(String data) {
        // The "data" extra selects where the picture comes from. setup runs create, start and
        // resume, so the screen's first request has already started when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DualKannadaScanActivity.class)
                .putExtra("data", data);
        return Robolectric.buildActivity(DualKannadaScanActivity.class, intent).setup();
    }

    private static DualKannadaScanActivity start(String data) {
        return build(data).get();
    }

    private static String results(Activity activity) {
        return ((EditText) activity.findViewById(R.id.results)).getText().toString();
    }

    /** Starts the screen from the gallery choice and hands it the picked picture. */
    private static DualKannadaScanActivity scanFromGallery(File picture) {
        DualKannadaScanActivity activity = start("gallery");
        // The gallery request is a chooser that wraps an ACTION_GET_CONTENT intent. Answering the
        // chooser with RESULT_OK and the file's URI delivers the pick.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return activity;
    }

    @Test
    public void galleryPictureIsReadAndTranslated() throws IOException {
        DualKannadaScanActivity activity =
                scanFromGallery(picture(folder.newFile("page.png"), "GOOD MORNING", "THANK YOU"));
        // The expected text has each recognized line followed by a newline, and one more newline
        // ends the block.
        assertEquals("GOOD MORNING\nTHANK YOU\n\n", results(activity));

        // The translate button must pass the same text on as the "snapTranslate" extra.
        activity.findViewById(R.id.translate).performClick();
        Intent translate = shadowOf(activity).getNextStartedActivity();
        assertEquals(DualKannadaOnlineTranslatorActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("GOOD MORNING\nTHANK YOU\n\n", translate.getStringExtra("snapTranslate"));
    }

    /** Hands the screen the photo the camera took. */
    private static void takePhoto(DualKannadaScanActivity activity, String... lines) throws IOException {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written where the screen is expected to read it: picture.jpg in the
        // external storage directory. The result intent is null, as with a capture that writes to
        // a given output location.
        picture(new File(Environment.getExternalStorageDirectory(), "picture.jpg"), lines);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void blankPictureFailsTheScan() throws IOException {
        // A picture with no lines is all white, so there is nothing to recognize.
        DualKannadaScanActivity activity = scanFromGallery(picture(folder.newFile("blank.png")));
        assertEquals("Scan Failed: Found nothing to scan", results(activity));
    }

    @Test
    public void cameraPictureIsReadThroughTheFileProvider() throws IOException {
        // A FileProvider is registered by hand under this authority, with URI grants on, so the
        // screen can build the camera's output URI.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.eltefen.englishtokannadtranslator.provider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        DualKannadaScanActivity activity = start("camera");
        takePhoto(activity, "GOOD MORNING");
        assertEquals("GOOD MORNING\n\n", results(activity));

        // a blank photo leaves the screen open with the failure shown
        activity.findViewById(R.id.cameraTxt).performClick();
        // The second capture request must come from the camera button.
        takePhoto(activity);
        assertEquals("Scan Failed: Found nothing to scan", results(activity));
        // A failed scan must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void turnedScreenAsksForNoNewPicture() {
        ActivityController<DualKannadaScanActivity> controller = build("gallery");
        // recreate destroys the screen and builds a new one, as a rotation does; the new instance
        // must not start a second picker.
        controller.recreate();
        List<String> asked = new ArrayList<>();
        // Drains every activity start recorded so far; exactly one chooser is expected in all.
        for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            asked.add(next.getAction());
        }
        assertEquals(1, Collections.frequency(asked, Intent.ACTION_CHOOSER));
    }
}
