/*
 * Checks the in-house ads built from the app list that the ad settings server returns: the banner,
 * short banner and native views, the offer list, and the full-screen ad screen. setUp loads real
 * settings from a local AdServer and waits for them with AdSettingsTest.waitFor. It then indexes
 * the stored app list by name in apps, so each test can compare what a view shows with the
 * server's data. Taps must open the app's link and be counted once on the stub server, and a last
 * test sends click counting to a failing server.
 */
package com.eltefen.englishtokannadatranslator.customutil.adsclass;

import static com.eltefen.englishtokannadatranslator.customutil.adsclass.AdSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtokannadtranslator.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import belnobex.ApiClient;
import belnobex.FullScreenAdActivity;
import belnobex.RemoteConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    private AdServer server;
    private Activity activity;
    /**
     * App entries from the stored settings, keyed by app name; a repeated name would keep only the
     * last entry.
     */
    private final Map<String, AdSettingsResponce.CustomAdsAppListItem> apps = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        ApiClient.baseUrl = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAdUtility.loadAdsSettings(activity);
        // A non-empty native key means the settings answer has been stored, so ADS_DATA_KEY can be
        // parsed next.
        waitFor(() -> !RemoteConfig.getString(RemoteConfig.FB_NATIVE_KEY).isEmpty());
        AdSettingsResponce settings = new Gson().fromJson(RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY), AdSettingsResponce.class);
        for (AdSettingsResponce.CustomAdsAppListItem item : settings.getData().getCustomAdsAppList()) {
            apps.put(item.getAppName(), item);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> names(RecyclerView list) {
        // Measures and lays the list out at exactly 3000 by 3000 pixels so RecyclerView binds rows
        // as child views; without a layout pass getChildCount stays zero. Only rows that fit in
        // that area are returned, in on-screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.more_txt)).getText().toString());
        }
        return names;
    }

    private void assertTapOpensLinkAndCounts(Activity host, View tapped, String name) throws Exception {
        // Taps the view and checks that the host opened the app's link as ACTION_VIEW. It then
        // waits for the stub to count exactly one click for app id "101" and the item's app id,
        // because the count arrives asynchronously.
        AdSettingsResponce.CustomAdsAppListItem item = apps.get(name);
        tapped.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(item.getAppLink(), opened.getDataString());
        waitFor(() -> server.clicks("101", "" + item.getAppId()) == 1);
    }

    @Test
    public void loadersFillContainersAndTapOpensLinkAndCountsClick() throws Exception {
        // All three loaders take the same activity and container, so one loop checks them alike.
        List<BiConsumer<Activity, ViewGroup>> loaders = new ArrayList<>();
        loaders.add(CustomAdUtility::loadBannerAds);
        loaders.add(CustomAdUtility::loadShortBannerAds);
        loaders.add(CustomAdUtility::loadNativeAds);
        List<FrameLayout> containers = new ArrayList<>();
        for (BiConsumer<Activity, ViewGroup> loader : loaders) {
            FrameLayout container = new FrameLayout(activity);
            containers.add(container);
            loader.accept(activity, container);
            assertEquals(View.VISIBLE, container.getVisibility());
            // The title names one of the served apps. The install label must be WEB for apps whose
            // type is "web" and ANDROID otherwise.
            String name = ((TextView) container.findViewById(R.id.app_title)).getText().toString();
            String install = ((TextView) container.findViewById(R.id.install_txt)).getText().toString();
            assertEquals(apps.get(name).getApp_type().equals("web") ? CustomAdUtility.WEB : CustomAdUtility.ANDROID, install);
        }
        // Only one tap is checked, because the wait expects exactly one counted click for that app
        // and further taps on the same app would push the count past one.
        FrameLayout banner = containers.get(0);
        assertTapOpensLinkAndCounts(activity, banner.findViewById(R.id.install_txt),
                ((TextView) banner.findViewById(R.id.app_title)).getText().toString());

        FrameLayout sponsored = new FrameLayout(activity);
        CustomAdUtility.loadOfferBanner(activity, sponsored);
        // The offer list must name every served app; the names are compared as sets, so order does
        // not matter.
        assertEquals(apps.keySet(), new HashSet<>(names(sponsored.findViewById(R.id.sponserRecycler))));
    }

    @Test
    public void fullScreenAdShowsEveryAppAsMainItemWithTheOthersListed() throws Exception {
        // Expected to start FullScreenAdActivity rather than show anything in place.
        CustomAdUtility.loadFullScreenAds(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), intent.getComponent().getClassName());

        Set<String> mainItems = new HashSet<>();
        FullScreenAdActivity screen = null;
        // Launches from the same intent may choose different main apps, so screens are built until
        // every app has been the main one, with 40 tries as a cap.
        for (int i = 0; i < 40 && mainItems.size() < apps.size(); i++) {
            screen = Robolectric.buildActivity(FullScreenAdActivity.class, intent).setup().get();
            assertFalse(screen.isFinishing());
            String main = ((TextView) screen.findViewById(R.id.app_title)).getText().toString();
            List<String> listed = names(screen.findViewById(R.id.sponserRecycler));
            // Every screen lists exactly two other apps, never the main one, and only apps that
            // were served.
            assertEquals(2, listed.size());
            assertFalse(listed.contains(main));
            assertTrue(apps.keySet().containsAll(listed));
            mainItems.add(main);
        }
        assertEquals(apps.keySet(), mainItems);

        // The last screen built is reused to check that tapping a row in its list opens the link
        // and counts like a banner tap.
        RecyclerView list = screen.findViewById(R.id.sponserRecycler);
        String first = names(list).get(0);
        assertNotNull(apps.get(first));
        assertTapOpensLinkAndCounts(screen, list.getChildAt(0), first);
    }

    @Test
    public void clickCountServerErrorIsOnlyLogged() throws Exception {
        // Both ads are loaded while the stub server is still the base URL.
        FrameLayout banner = new FrameLayout(activity);
        CustomAdUtility.loadBannerAds(activity, banner);
        FrameLayout sponsored = new FrameLayout(activity);
        CustomAdUtility.loadOfferBanner(activity, sponsored);
        RecyclerView list = sponsored.findViewById(R.id.sponserRecycler);
        // names is called only for its layout pass, so that the first row exists as a child to
        // tap.
        names(list); // lays the rows out

        MockWebServer failing = new MockWebServer();
        // Two 500 answers are queued, one for each tap's click count.
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.start();
        try {
            // Switching the base URL after loading sends only the click counts to the failing
            // server.
            ApiClient.baseUrl = failing.url("/").toString();
            banner.findViewById(R.id.install_txt).performClick();
            // The failed banner count is expected to log "::null" under "request", and the failed
            // row count "null" under "response". The test passes once both lines appear and
            // nothing throws.
            waitFor(() -> ShadowLog.getLogsForTag("request").stream().anyMatch(l -> l.msg.equals("::null")));
            list.getChildAt(0).performClick();
            waitFor(() -> ShadowLog.getLogsForTag("response").stream().anyMatch(l -> l.msg.equals("null")));
        } finally {
            failing.shutdown();
        }
    }
}
