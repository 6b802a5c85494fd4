/*
 * Loads and shows an AdMob app-open ad whenever the app process returns to the foreground. The
 * constructor registers for activity callbacks, which keep currentActivity pointing at the latest
 * started or resumed activity. It also registers for process lifecycle events, whose ON_START
 * calls showAdIfAvailable. A loaded ad is cached with its load time and counts as usable for one
 * hour. Showing it clears the cache on dismissal and starts the next load, while a missing or
 * stale ad triggers a load attempt instead.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eltefen.englishtokannadatranslator.KannadaRedesignApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import belnobex.AppLog;
import belnobex.RemoteConfig;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared across instances; it is true from the moment an ad appears until it
     * is dismissed, which keeps a second show from starting on top of it.
     */
    private static boolean isShowingAd = false;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private final KannadaRedesignApp app;
    private Activity currentActivity;

    /**
     * Milliseconds since the epoch when appOpenAd last loaded, and zero until the first load
     * succeeds.
     */
    private long loadTime = 0;

    public AppOpenManager(KannadaRedesignApp myApplication) {
        this.app = myApplication;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * For example, an ad loaded 30 minutes ago gives 1,800,000 ms, which is below 1 × 3,600,000,
     * so the result is true; at 61 minutes it is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void loadAd() {

        // Skips loading while a fresh ad is cached, so repeated foreground events don't stack
        // requests.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd null, so the next foreground start reaches
                    // the else branch of showAdIfAvailable and tries again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest request = createAdRequest();
        // Test mode uses the fixed test id; otherwise the unit id is read from RemoteConfig at the
        // moment of each load.
        if (AdManager.testMode) {
            AppOpenAd.load(
                    app,
                    AdConstants.admobTestAppOpenId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else {
            AppOpenAd.load(
                    app,
                    RemoteConfig.getString(RemoteConfig.appOpenAdKey),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(1);
    }

    public void showAdIfAvailable() {
        try {
            // isShowingAd is set inside onAdShowedFullScreenContent rather than here, so it
            // becomes true only once the SDK reports the ad on screen.
            if (!isShowingAd && isAdAvailable()) {
                AppLog.debug("AppOpenManager", "Will show ad.");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // The ad must be cleared before loadAd, because with the old ad
                                // still cached and fresh, loadAd would return early without
                                // loading a new one.
                                appOpenAd = null;
                                isShowingAd = false;
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            }
        } catch (Exception e) {
            // Any exception during show is printed and swallowed, so a foreground event does not
            // propagate it further.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whenever any activity is destroyed.
        currentActivity = null;
    }

    /**
     * The process lifecycle's ON_START fires when the app as a whole comes to the foreground, not
     * on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
