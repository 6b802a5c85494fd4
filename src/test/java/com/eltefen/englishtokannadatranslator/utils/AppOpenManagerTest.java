/*
 * Robolectric tests that move the process lifecycle from stopped to started and read the log to
 * check what AppOpenManager and AdManager do when the app returns to the foreground.
 */
package com.eltefen.englishtokannadatranslator.utils;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** The Application's AppOpenManager observes the process; the app is in the background, then comes back. */
    private static void comeToTheForeground() {
        // The cast holds because the process lifecycle is a LifecycleRegistry. ON_STOP comes first
        // so that ON_START is a real return to the foreground. Clearing the log between the two
        // keeps only the output from coming back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShadowLog.clear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void processComingToTheForegroundAsksForAnAppOpenAd() {
        comeToTheForeground();

        // no ad is held, so it asks for one
        assertEquals("Can not show ad.,onStart", ShadowLog.getLogsForTag("AppOpenManager").stream()
                .map(item -> item.msg).distinct().collect(Collectors.joining(",")));
    }

    @Test
    public void testModeAsksForTheTestAdAlone() {
        AdManager.testMode = true;
        try {
            comeToTheForeground();
        } finally {
            // testMode is static, so it is reset in finally even if a step throws, which keeps it
            // from leaking into other tests.
            AdManager.testMode = false;
        }
        assertEquals("App-open ad requested: " + AdConstants.admobTestAppOpenId, ShadowLog.getLogsForTag("Ads").stream()
                .map(item -> item.msg).distinct().collect(Collectors.joining(",")));
    }
}
