// Stand-in for the Unity Ads SDK: initialisation completes; no placement ever becomes ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static String gameId;
    private static boolean testMode;
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String id, IUnityAdsListener adsListener, boolean test) {
        gameId = id;
        listener = adsListener;
        testMode = test;
    }

    /**
     * Readiness is always false here, so no placement ever plays; the real SDK reports ready once
     * an ad is cached.
     */
    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (gameId == null) listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            else listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No placement is ready");
        });
    }
}
