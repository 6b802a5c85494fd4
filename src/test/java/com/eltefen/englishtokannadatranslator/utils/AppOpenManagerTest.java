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

    @Test
    public void processComingToTheForegroundAsksForAnAppOpenAd() {
        // the Application's AppOpenManager observes the process; the app is in the background, then comes back
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShadowLog.clear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        // no ad is held, so it asks for one
        assertEquals("Can not show ad.,onStart", ShadowLog.getLogsForTag("AppOpenManager").stream()
                .map(item -> item.msg).distinct().collect(Collectors.joining(",")));
    }
}
