/*
 * Checks that launching the app opens the splash screen and that the splash goes on to the main
 * screen, against the local ad server set up before each test. The ad client's base URL is set
 * before any activity exists, and the server is stopped after each test.
 */
package com.eltefen.englishtokannadatranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.eltefen.englishtokannadatranslator.ui.DualKannadaMainActivity;
import com.eltefen.englishtokannadatranslator.ui.DualKannadaSplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belnobex.ApiClient;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private AdServer adServer;

    @Before
    public void setUp() throws Exception {
        adServer = AdServer.start();
        ApiClient.baseUrl = adServer.baseUrl();
    }

    @After
    public void tearDown() {
        adServer.stop();
    }

    @Test
    public void launcherReachesMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the app a device id before the splash starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d04b7e65");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must name the splash activity.
        assertEquals(DualKannadaSplashActivity.class.getName(), launch.getComponent().getClassName());

        DualKannadaSplashActivity splash =
                Robolectric.buildActivity(DualKannadaSplashActivity.class, launch).setup().get();
        Intent next = null;
        // At most 120 steps of 250 ms, 30 seconds of looper time; the loop stops at the first
        // activity the splash starts.
        for (int i = 0; i < 120 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started no screen", next);
        assertEquals(DualKannadaMainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen must get through create, start and resume without finishing itself.
        assertFalse(Robolectric.buildActivity(DualKannadaMainActivity.class, next).setup().get().isFinishing());
    }
}
