/*
 * Checks how the ad settings loader stores a server answer in RemoteConfig, applies defaults when
 * the call fails, warns when the device is offline, and asks for an update. In each test, setUp
 * points ApiClient at a fresh local AdServer and tearDown stops it. The loader answers
 * asynchronously, so tests that trigger a network call poll with waitFor. waitFor idles the main
 * looper until a RemoteConfig value or a log line shows the answer was handled. HouseAdsTest
 * reuses waitFor.
 */
package com.eltefen.englishtokannadatranslator.customutil.adsclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import belnobex.ApiClient;
import belnobex.RemoteConfig;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    /**
     * Store address that the update dialog and the fallback settings are expected to use; it ends
     * in the app's package id.
     */
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.eltefen.englishtokannadtranslator";

    private AdServer server;
    private Activity activity;

    /** Runs the main looper until the answer of an ad server call has been handled. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline. The condition is checked before any sleep, so a condition that is
        // already true returns at once without idling the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline has passed and the condition is
            // still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Runs work that was posted to the main looper; without this, results delivered there
            // would not run while the test thread waits, and the wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        // The base URL is static, so every ApiClient call in the test goes to this local stub
        // until something changes it.
        ApiClient.baseUrl = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // APPLICATION_ID is static and one test swaps it for an unknown package; restoring it
        // keeps later tests asking for the real package's settings.
        CustomAdUtility.APPLICATION_ID = "com.eltefen.englishtokannadtranslator";
        server.stop();
    }

    @Test
    public void settingsFromServerReachReadersAndVersionAboveTenAsksForUpdate() throws Exception {
        CustomAdUtility.loadAdsSettings(activity);
        // The native key's expected value is used as the signal that the server answer has been
        // stored.
        waitFor(() -> RemoteConfig.getString(RemoteConfig.FB_NATIVE_KEY).equals("IMG_16_9_APP_INSTALL#101_nat"));

        // The whole server answer is kept as JSON under ADS_DATA_KEY; parsing it back checks what
        // was stored, not just the derived keys.
        AdSettingsResponce stored = new com.google.gson.Gson().fromJson(
                RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY), AdSettingsResponce.class);
        assertEquals("1", stored.getStatus());
        // The stored package must match the one the loader asked for.
        assertEquals(CustomAdUtility.APPLICATION_ID, stored.getData().getAppPackage());
        assertEquals(3, stored.getData().getCustomAdsAppList().size());
        assertEquals("101", RemoteConfig.getString(RemoteConfig.APP_ID_KEY));
        assertEquals("ca-app-pub-3940256099942544/1033173712", RemoteConfig.getString(RemoteConfig.GAN_INTERSTITIAL_KEY));
        assertEquals("ca-app-pub-3940256099942544/2247696110", RemoteConfig.getString(RemoteConfig.GAN_NATIVE_KEY));
        assertEquals("IMG_16_9_APP_INSTALL#101_int", RemoteConfig.getString(RemoteConfig.FB_INTERSTITIAL_KEY));
        assertTrue(RemoteConfig.getBoolean(RemoteConfig.FB_ENABLED_KEY));
        assertEquals(7, RemoteConfig.getInt(RemoteConfig.INTERVAL_KEY));

        // With the version code the server stored, no update dialog is expected.
        CustomAdUtility.checkVersionCode(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the stored code to 11 must bring up the update dialog, and tapping its button
        // must open the store page as an ACTION_VIEW intent.
        RemoteConfig.putString(RemoteConfig.VERSION_CODE_KEY, "11");
        CustomAdUtility.checkVersionCode(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_bttn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(APP_LINK, store.getDataString());
    }

    @Test
    public void unknownPackageIsIgnoredAndFailedCallAppliesDefaults() throws Exception {
        // For an unknown package the stub answers with status "0", which shows up in the APICALL
        // log; nothing from that answer may be stored.
        CustomAdUtility.APPLICATION_ID = "com.example.unknown";
        CustomAdUtility.loadAdsSettings(activity);
        waitFor(() -> ShadowLog.getLogsForTag("APICALL").stream().anyMatch(l -> l.msg.contains("\"status\":\"0\"")));
        assertEquals("", RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY));
        assertEquals("", RemoteConfig.getString(RemoteConfig.APP_ID_KEY));

        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // nothing listening there, so the next call fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiClient.baseUrl = "http://127.0.0.1:" + closedPort + "/";
        // Pre-filled ads data lets the test show that a failed call clears it.
        RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, "{\"status\":\"1\"}");
        CustomAdUtility.loadAdsSettings(activity);
        // The fallback path writes the store address under APP_LINK_KEY, so its arrival marks that
        // the defaults have been applied.
        waitFor(() -> RemoteConfig.getString(RemoteConfig.APP_LINK_KEY).equals(APP_LINK));
        assertEquals("", RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY));
        // Ad ids fall back to the AdConstants values, the version code to "10" and the interval to
        // 7.
        assertEquals(AdConstants.GAN_INTERSTITIAL, RemoteConfig.getString(RemoteConfig.GAN_INTERSTITIAL_KEY));
        assertEquals(AdConstants.FB_NATIVE_ID, RemoteConfig.getString(RemoteConfig.FB_NATIVE_KEY));
        assertEquals("10", RemoteConfig.getString(RemoteConfig.VERSION_CODE_KEY));
        assertEquals(7, RemoteConfig.getInt(RemoteConfig.INTERVAL_KEY));
    }

    @Test
    public void offlineShowsNoInternetDialogLeadingToSettings() {
        // Marking every network the connectivity service reports as disconnected makes the device
        // look offline.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        // No wait is needed, because the offline dialog is expected as soon as this call returns.
        CustomAdUtility.loadAdsSettings(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((TextView) dialog.findViewById(R.id.app_details_txt)).getText().toString().isEmpty());
        // The dialog's button must close it and open the wireless settings screen, and no ads data
        // is stored.
        dialog.findViewById(R.id.update_bttn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("", RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY));
    }

    @Test
    public void secondNetworkAloneStoresItsNativeAdId() {
        // Settings with only the second network enabled. setModelToPrefValue is expected to read
        // ADS_DATA_KEY directly, so no server call is made.
        RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY,
                "{\"status\":\"1\",\"data\":{\"FB_ADS\":false,\"MO_ADS\":true,\"MO_native_ads\":\"mo-native\"}}");
        CustomAdUtility.setModelToPrefValue();
        assertEquals("mo-native", RemoteConfig.getString(RemoteConfig.MO_NATIVE_KEY));
    }
}
