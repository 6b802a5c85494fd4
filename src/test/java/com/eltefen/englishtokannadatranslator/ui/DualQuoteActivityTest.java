/*
 * Checks DualQuoteActivity's quote display, text sharing and image sharing. setUp points ApiClient
 * and every entry of AdConstants.sampleImageUrls at a local AdServer. tearDown puts the original
 * array back because the field is static. Image sharing is checked in two rounds: without the
 * storage permission the app settings screen opens, and once the permission is granted the saved
 * card is sent through the file provider under AUTHORITY.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.eltefen.englishtokannadatranslator.utils.ShareImageUtils;
import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belnobex.ApiClient;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class DualQuoteActivityTest {

    /**
     * Authority the sent image URI is expected to carry.
     */
    static final String AUTHORITY = "com.eltefen.englishtokannadtranslator.fileprovider";

    AdServer server;
    String[] backgrounds;
    DualQuoteActivity activity;
    TextView quote;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        ApiClient.baseUrl = server.baseUrl();
        // The backgrounds are loaded from this machine, never from the internet.
        backgrounds = AdConstants.sampleImageUrls;
        // A new array of the same length keeps any index the screen picks valid, while every entry
        // points at one image on the stub.
        AdConstants.sampleImageUrls = new String[backgrounds.length];
        Arrays.fill(AdConstants.sampleImageUrls, server.baseUrl() + "background.jpg");
        activity = Robolectric.buildActivity(DualQuoteActivity.class).setup().get();
        quote = activity.findViewById(R.id.txt_qoutes);
    }

    @After
    public void tearDown() {
        AdConstants.sampleImageUrls = backgrounds;
        server.stop();
    }

    @Test
    public void quoteFromAssetsIsShownAndRefreshChangesIt() throws Exception {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("random.txt"), "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Each asset line is wrapped in double quotes, the form in which the screen shows a
            // quote.
            lines.add("\"" + line + "\"");
        }
        String first = quote.getText().toString();
        assertTrue(lines.contains(first));

        View refresh = activity.findViewById(R.id.iv_quotes_img);
        // A refresh may show the same quote again, so it is clicked until the text changes, at
        // most 100 times.
        for (int i = 0; i < 100 && quote.getText().toString().equals(first); i++) {
            refresh.performClick();
        }
        assertNotEquals(first, quote.getText().toString());
        assertTrue(lines.contains(quote.getText().toString()));
    }

    @Test
    public void shareSendsStoreLinkAndQuote() {
        activity.findViewById(R.id.iv_bg_img).performClick();

        // The share click starts a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The text is the url_shortner string, a newline, and then the shown quote, quotes
        // included.
        assertEquals(activity.getString(R.string.url_shortner) + "\n" + quote.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAsImageNeedsStorageThenSendsTheSavedCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View shareImage = activity.findViewById(R.id.tv_share);
        shareImage.performClick();
        // Lets posted work run for 100 ms of looper time before checking what was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Without the storage permission, the application rather than the activity starts the app
        // details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareImage.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The receiving app needs read access to the provider URI, so the grant flag must be set.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, uri.getAuthority());

        File saved = ShareImageUtils.imageFile;
        // The URI must be the provider URI for ShareImageUtils.imageFile. The decoded image must
        // have exactly the size of the save_view card, which shows the card itself was drawn into
        // the file.
        assertEquals(FileProvider.getUriForFile(activity, AUTHORITY, saved), uri);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        View card = activity.findViewById(R.id.save_view);
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());
    }
}
