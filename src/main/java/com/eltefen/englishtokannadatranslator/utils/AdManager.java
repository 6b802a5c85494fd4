/*
 * Loads Google Mobile Ads into static slots that every AdManager shares, so an ad fetched while
 * one screen is open can be shown from another, and fills screen containers with banners or
 * rectangles. The load methods only fill or empty a slot; showInterstitial and loadBanner take an
 * ad out of its slot once and clear it. When no network ad is ready, they hand the screen to
 * CustomAdUtility, the app's own ads. testMode swaps every ad unit built through adUnitId for the
 * fixed test units in AdConstants. initAds starts the Mobile Ads and Audience Network SDKs.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eltefen.englishtokannadatranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtokannadatranslator.ui.FullScreenHolderActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import belnobex.AppLog;
import belnobex.RemoteConfig;

/**
 * Requests the ad networks' ads for the screens. Where a network has no ad to give, the app's own
 * ads from the ad settings take its place.
 */
public class AdManager {

    /**
     * Static, so one switch covers every AdManager; when true, adUnitId ignores RemoteConfig and
     * returns the AdConstants test unit.
     */
    public static boolean testMode = false;

    private static final String TAG = "AdManager";

    // Full-screen ads are kept for whichever screen shows one next.
    private static InterstitialAd adMobInterstitial;
    /**
     * Filled by loadNativeAd and emptied on its failure; showInterstitial uses it as the second
     * choice and clears it once handed over.
     */
    private static NativeAd nativeAd;
    /**
     * Set when loadRewardedAd succeeds and set back to null when a load fails, so it holds at most
     * the latest loaded ad.
     */
    private static RewardedAd rewardedAd;
    /**
     * Set when loadAppOpenAd succeeds and emptied when a load fails.
     */
    private static AppOpenAd appOpenAd;
    /**
     * Set only by loadBannerAds once its banner has loaded; loadBanner places it in one container
     * and then clears it.
     */
    private static AdView preloadedBanner;

    /**
     * Context for every load, and the screen that shown ads and started activities belong to.
     */
    private final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * For example, with testMode false and key GAN_BANNER_KEY, the unit id is whatever
     * RemoteConfig holds for that key.
     */
    private String adUnitId(String key, String testAdUnit) {
        return testMode ? testAdUnit : RemoteConfig.getString(key);
    }

    /**
     * The Mobile Ads callback only logs the adapter names that reported a status; Audience Network
     * is given the application context.
     */
    public void initAds() {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AppLog.debug(TAG, "MobileAds adapters " + initializationStatus.getAdapterStatusMap().keySet());
            }
        });
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    /**
     * A loaded ad replaces whatever the slot held; a failure empties the slot, so showInterstitial
     * falls through to the native ad or the app's own ad.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(activity, adUnitId(RemoteConfig.GAN_INTERSTITIAL_KEY, AdConstants.admobTestInterstitialId), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adMobInterstitial = null;
                        AppLog.debug(TAG, "interstitial: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * The loaded native ad goes into the shared slot for showInterstitial to show full screen; a
     * failure empties the slot.
     */
    public void loadNativeAd() {
        new AdLoader.Builder(activity, adUnitId(RemoteConfig.GAN_NATIVE_KEY, AdConstants.admobTestNativeId))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        nativeAd = null;
                        AppLog.debug(TAG, "native: " + loadAdError.getMessage());
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The unit id is read from RemoteConfig here.
     */
    public void loadRewardedAd() {
        RewardedAd.load(activity, RemoteConfig.getString(RemoteConfig.GAN_REWARDED_KEY), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        AppLog.debug(TAG, "rewarded: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Only the interstitial and rewarded slots; the native, app-open and banner ads need their own
     * load calls.
     */
    public void preloadAds() {
        loadInterstitialAd();
        loadRewardedAd();
    }

    /**
     * Requests a portrait app-open ad into the shared slot; a failure empties it.
     */
    public void loadAppOpenAd() {
        AppOpenAd.load(activity, adUnitId(RemoteConfig.appOpenAdKey, AdConstants.admobTestAppOpenId), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                        AppLog.debug(TAG, "app open: " + loadAdError.getMessage());
                    }
                });
    }

    // A network interstitial if one is loaded, else a loaded native ad full screen, else the app's own full-screen ad.
    public void showInterstitial() {
        if (adMobInterstitial != null) {
            adMobInterstitial.show(activity);
            // An interstitial is shown once, so the slot is cleared and a new load starts; the
            // next call finds an ad only if that load has finished by then.
            adMobInterstitial = null;
            loadInterstitialAd();
        } else if (nativeAd != null) {
            // The ad reaches FullScreenHolderActivity through its static field, not through the
            // Intent, and leaves this slot so it is not shown twice.
            FullScreenHolderActivity.nativeAdAdMob = nativeAd;
            nativeAd = null;
            activity.startActivity(new Intent(activity, FullScreenHolderActivity.class));
        } else {
            CustomAdUtility.loadFullScreenAds(activity);
        }
    }

    /**
     * Size and unit are set before any loadAd; the unit falls back to the test banner id in test
     * mode, even for the rectangle keys.
     */
    private AdView newAdView(Context context, AdSize size, String key) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId(key, AdConstants.admobTestBannerId));
        return adView;
    }

    // Banner for the next screen that shows one.
    public void loadBannerAds() {
        // Built on the application context, so the view kept in the static slot holds no reference
        // to this activity.
        final AdView adView = newAdView(activity.getApplicationContext(), AdSize.BANNER, RemoteConfig.GAN_BANNER_KEY);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a loaded banner is parked; a failed one is dropped and the slot keeps what
                // it had.
                preloadedBanner = adView;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AppLog.debug(TAG, "banner: " + loadAdError.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The container is filled and made visible only after the ad loads; removeAllViews makes a
     * second load into the same container replace the first. On failure, houseAd puts the app's
     * own ad there instead.
     */
    private void loadAdView(final ViewGroup container, AdSize size, String key, final Runnable houseAd) {
        final AdView adView = newAdView(activity, size, key);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AppLog.debug(TAG, "ad view: " + loadAdError.getMessage() + ", own ad instead");
                houseAd.run();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadBanner(final ViewGroup container) {
        // A preloaded banner is used once; without one, a fresh banner loads, with the app's
        // banner as the fallback.
        if (preloadedBanner != null) {
            container.addView(preloadedBanner);
            container.setVisibility(View.VISIBLE);
            preloadedBanner = null;
        } else {
            loadAdView(container, AdSize.BANNER, RemoteConfig.GAN_BANNER_KEY, () -> CustomAdUtility.loadBannerAds(activity, container));
        }
    }

    /**
     * This and the next three methods differ only in ad size, unit key and which of the app's own
     * ads fills the container on failure.
     */
    public void loadBannerAd(final ViewGroup container) {
        loadAdView(container, AdSize.BANNER, RemoteConfig.GAN_BANNER_KEY, () -> CustomAdUtility.loadShortBannerAds(activity, container));
    }

    public void showBannerAd(final ViewGroup container) {
        loadAdView(container, AdSize.BANNER, RemoteConfig.GAN_BANNER_KEY, () -> CustomAdUtility.loadOfferBanner(activity, container));
    }

    /**
     * A medium rectangle from the native-banner unit, with the app's native ad as fallback.
     */
    public void loadPlaceholderAd(final ViewGroup container) {
        loadAdView(container, AdSize.MEDIUM_RECTANGLE, RemoteConfig.GAN_NATIVE_BANNER_KEY, () -> CustomAdUtility.loadNativeAds(activity, container));
    }

    public void loadExitAd(final ViewGroup container) {
        loadAdView(container, AdSize.MEDIUM_RECTANGLE, RemoteConfig.GAN_NATIVE_BANNER_KEY, () -> CustomAdUtility.loadOfferHorizontalAds(activity, container));
    }
}
