/*
 * Robolectric tests of how the splash screen hands over to the main screen. A MockWebServer on
 * loopback answers the ads-settings request with one queued reply, and the tests check which
 * activities the splash starts and that it finishes. Three cases are covered: a normal start, a
 * start with saved settings that turn off the last ad step, and a start with no network.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import belnobex.ApiClient;
import belnobex.FullScreenAdActivity;
import belnobex.RemoteConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The queued reply, with status "0", is what the splash receives for its settings request.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"message\":\"unknown app\"}"));
        // Port 0 lets the system pick a free port, and server.url("/") then builds the base URL
        // with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String nextStarted(DualKannadaSplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyNetworkAnsweringNoFillLeadsToTheMainScreen() throws Exception {
        // Only create() is run, and nothing is started straight away: the hand-over waits for the
        // settings request to be answered.
        DualKannadaSplashActivity splash = Robolectric.buildActivity(DualKannadaSplashActivity.class).create().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // takeRequest blocks up to ten seconds for the request. Once it has arrived, idling the
        // main looper lets the answer's callbacks run and the main screen start.
        assertEquals("/Application/getAdsSettings", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DualKannadaMainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAudienceNetworkOffTheSkipButtonLeadsToTheMainScreen() throws Exception {
        // settings kept from an earlier start, with the Audience Network ads, the chain's last step, off
        RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, "{\"status\":\"1\",\"data\":{\"FB_ADS\":false}}");
        ActivityController<DualKannadaSplashActivity> controller = Robolectric.buildActivity(DualKannadaSplashActivity.class).setup();
        DualKannadaSplashActivity splash = controller.get();
        // The request is awaited before idling, so the answer has been handled when the test
        // checks that nothing was started.
        server.takeRequest(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // a dialog or a call pauses the screen for a while: it stays
        controller.pause().resume();
        assertFalse(splash.isFinishing());
        // The skip button starts hidden and is visible after 15 seconds of main-looper time, so it
        // is shown by delayed work that is due within that span.
        View skip = splash.findViewById(com.eltefen.englishtokannadtranslator.R.id.btnSkip);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // the main screen, with the app's own full-screen ad over it, as no network interstitial is loaded
        assertEquals(FullScreenAdActivity.class.getName(), nextStarted(splash));
        assertEquals(DualKannadaMainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineGoesToTheMainScreenAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks and no active network info, the splash sees no connection and starts
        // the main screen from create() alone, with no looper idling.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DualKannadaSplashActivity splash = Robolectric.buildActivity(DualKannadaSplashActivity.class).create().get();
        assertEquals(DualKannadaMainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }
}
