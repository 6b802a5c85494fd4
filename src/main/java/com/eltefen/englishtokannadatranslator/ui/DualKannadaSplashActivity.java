/*
 * Runs the launch screen: it starts several ad SDKs and tries one full-screen ad source after
 * another until one loads, then opens DualKannadaMainActivity and shows that ad over it. The chain
 * is AdMob interstitial, AdMob native (shown by FullScreenHolderActivity through a static field),
 * Facebook interstitial, Facebook native, and on the last failure an IronSource or Unity
 * interstitial if either is ready. Success callbacks check userLeftApp, which onUserLeaveHint
 * sets, and onPause drops the pending loaders. Without a network the main screen opens at once;
 * otherwise a skip button appears after 15 seconds.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadatranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadatranslator.utils.NetworkUtils;
import com.eltefen.englishtokannadtranslator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import belnobex.AppLog;
import belnobex.RemoteConfig;

public class DualKannadaSplashActivity extends AppCompatActivity {


    /**
     * Set when the AdMob interstitial loads and reset to null when it fails; while it is non-null,
     * openMainActivity and onPause both call finishAffinity.
     */
    InterstitialAd adMobInterstitial;
    Button skipButton;
    /**
     * Passed to UnityAds.initialize once AdMob initialization completes.
     */
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private Boolean unityTestMode = Boolean.FALSE;
    AdManager adManager;
    /**
     * The default of 7 is replaced in onCreate by the remote INTERVAL_KEY value, which is then
     * only logged.
     */
    int adDelay=7;


    /**
     * Kept in a field so onPause can clear the AdMob native listeners and drop the builder.
     */
    AdLoader.Builder nativeAdBuilder;
    /**
     * Compared with the loaded Ad in onAdLoaded; onPause sets it to null, which makes a Facebook
     * native load that finishes after pausing return early.
     */
    NativeAd fbNativeAd;
    com.facebook.ads.InterstitialAd fbInterstitial;

    // set once the user leaves the screen, so late ad callbacks no longer navigate
    boolean userLeftApp=false;


    /**
     * Only logs readiness and errors; the splash does not wait for onUnityAdsReady but polls
     * UnityAds.isReady when the Facebook native ad fails.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            AppLog.debug("SPLASH","UNITYADS ready");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            AppLog.debug("SPLASH","UNITYADS ready"+ error+" :: "+message);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }

    }


    /**
     * Called from fetchAdvertiserId once the advertiser id is known. It enables client-side
     * callbacks and sets the user id before init, registers a listener that only logs and toasts,
     * then starts loading an interstitial. That interstitial is shown only from the Facebook
     * native error path, through IronSource.isInterstitialReady; onPause removes this listener.
     */
    private void initIronSource(String key, String uId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(uId);
        IronSource.init(this, key);

        //Add Interstitial Listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Called after an interstitial has been loaded
                AppLog.debug("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                AppLog.showToast(DualKannadaSplashActivity.this, "onInterstitialAdReady");

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                AppLog.debug("SPLASH", "IRONSRC Splash onInterstitialAdLoadFailed" + error.getErrorMessage());
                AppLog.showToast(DualKannadaSplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                AppLog.debug("SPLASH", "onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                AppLog.debug("SPLASH", "onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                AppLog.debug("SPLASH", "IRONSRC onInterstitialAdShowFailed" + error.getErrorMessage());
                AppLog.showToast(DualKannadaSplashActivity.this, "Ads is Failed" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                AppLog.debug("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                AppLog.debug("SPLASH", "Splash onInterstitialAdClosed");
            }
        });
        IronSource.loadInterstitial();

    }
    /**
     * Third step, reached when the AdMob native ad fails. The placement id comes from AdConstants
     * in test mode and from remote config otherwise; the ad is stored in fbInterstitial so onPause
     * can reach it, and the load starts before the method returns.
     */
    private com.facebook.ads.InterstitialAd loadFbInterstitial(){
        AppLog.debug("splash","loadFbInterstitialAdsSD");
        if (AdManager.testMode){
           fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdConstants.fbInterstitialId);

        }else {
            fbInterstitial = new com.facebook.ads.InterstitialAd(this, RemoteConfig.getString(RemoteConfig.FB_INTERSTITIAL_KEY));

        }

// Set listeners for the Interstitial Ad
        fbInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        AppLog.debug("splash","loadfb interstitial loaded::Dismissed"+ad.getPlacementId());
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        AppLog.debug("splash","loadfb onError "+ad.getPlacementId() +" ::: code"+ adError.getErrorMessage());
                        // Any load error moves the chain on to the Facebook native ad.
                        loadFbNativeAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The main screen is started and the splash finished before show(), so the
                        // interstitial opens on top of the main screen; if the user has already
                        // left, nothing is opened or shown.
                        if (!userLeftApp) {
                            openMainActivity();
                            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                                // Show the ad
                                fbInterstitial.show();
                                AppLog.debug("showInterstitial Show", "----- fbads");
                                AppLog.debug("showInterstitial Show", "----- fbads" + fbInterstitial);
                            }
                            // Interstitial ad is loaded and ready to be displayed
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                });

        // Load the Ad
        fbInterstitial.loadAd();
        return fbInterstitial;
    }
    /**
     * Looks up the advertiser id in doInBackground, off the main thread, and finishes the
     * IronSource setup in onPostExecute, on the main thread.
     */
    private void fetchAdvertiserId() {
        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(DualKannadaSplashActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // this callback is invoked on the main thread
                if (TextUtils.isEmpty(advertisingId)) advertisingId = "userId";

                AppLog.debug("SPLASH","ads"+advertisingId);
                // Any exception from the IronSource setup is only printed, so the splash flow goes
                // on without IronSource.
                try {
                    initIronSource(RemoteConfig.getString(RemoteConfig.ironSourceKey), advertisingId);
                    IronSource.setUserId(advertisingId);
                } catch (Exception e1){e1.printStackTrace();};
            }
        }.execute();
    }
    /**
     * First step of the chain, called from onCreate when a network is available. A remote unit id
     * of "0" skips the interstitial and goes straight to the AdMob native step; a failed load does
     * the same after clearing adMobInterstitial.
     */
    public void loadAdMobInterstitial() {
        String adUnitId = RemoteConfig.getString(RemoteConfig.GAN_INTERSTITIAL_KEY);
        AppLog.debug("SPLASHN","ADMOB INTER ::: "+RemoteConfig.getString(RemoteConfig.GAN_INTERSTITIAL_KEY));
        if (adUnitId.equals("0")) {
            loadAdMobNativeInterstitial();
        } else {
            InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Stored before openMainActivity runs, so openMainActivity sees it as
                            // non-null, clears its content callback and calls finishAffinity
                            // before starting the main screen; show() then runs with this activity
                            // as host.
                            adMobInterstitial = interstitialAd;
                            AppLog.debug("SPLASHN","ADMOB INTER ::: "+"inside "+RemoteConfig.getString(RemoteConfig.GAN_INTERSTITIAL_KEY));
                            if (!userLeftApp){
                                openMainActivity();
                                if (adMobInterstitial != null) {
                                    adMobInterstitial.show(DualKannadaSplashActivity.this);
                                }
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            adMobInterstitial = null;
                            loadAdMobNativeInterstitial();

                        }
                    });
        }

    }
    /**
     * Second step. Builds an AdLoader with the test native id in test mode or the remote id
     * otherwise. A loaded ad is handed to FullScreenHolderActivity through its static
     * nativeAdAdMob field; a failure moves on to the Facebook interstitial unless the user has
     * left.
     */
    public void loadAdMobNativeInterstitial(){

        Log.e("SPLASHN ::: ", "Admob native inter -- "+ RemoteConfig.getString(RemoteConfig.GAN_NATIVE_KEY));
        Log.e("Admob native inter",  RemoteConfig.getString(RemoteConfig.GAN_NATIVE_KEY));

        if (AdManager.testMode) {
            nativeAdBuilder = new AdLoader.Builder(this, AdConstants.admobTestNativeId);
        }else{
            nativeAdBuilder = new AdLoader.Builder(this, RemoteConfig.getString(RemoteConfig.GAN_NATIVE_KEY));
        }
        AdLoader adLoader = nativeAdBuilder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Show the ad.
                        AppLog.debug("splash","FullScreenHolderActivity.gadnativeads show done");
                        if (!userLeftApp) {
                            // The ad goes into the static field before openMainActivity, so the
                            // FullScreenHolderActivity started right after can find it.
                            FullScreenHolderActivity.nativeAdAdMob = nativeAd;
                            openMainActivity();
                            if (FullScreenHolderActivity.nativeAdAdMob != null) {
                                Intent intent = new Intent(DualKannadaSplashActivity.this, FullScreenHolderActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (!userLeftApp) {
                            FullScreenHolderActivity.nativeAdAdMob = null;
                            loadFbInterstitial();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // If a native ad from an earlier load is still in the static field, no request is made and
        // neither callback above fires.
        if (FullScreenHolderActivity.nativeAdAdMob == null)
            adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Last step, reached from the Facebook interstitial's onError. On success the ad reaches
     * FullScreenHolderActivity through its static nativeAdFacebook field. On error the main screen
     * opens and an IronSource interstitial is shown if one is ready, else a Unity ad if the video
     * placement is ready, else nothing.
     */
    public void loadFbNativeAd() {
        fbNativeAd = new NativeAd(this, RemoteConfig.getString(RemoteConfig.FB_NATIVE_KEY));

        // Registers these devices as Facebook test devices for the requests that follow.
        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");

        // Set a listener to get notified for ad events
        fbNativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        AppLog.debug("FbNativeAds", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        FullScreenHolderActivity.nativeAdFacebook = null;
                        // This path has no userLeftApp check, so it opens the main screen even
                        // after the user has left.
                        openMainActivity();

                        // IronSource, as Audience Network failed
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                            AppLog.debug("splash", "loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());
                        } else {
                            // IronSource not ready, now UnityAds
                            if (UnityAds.isReady(AdConstants.videoPlacementId)) {
                                UnityAds.show(DualKannadaSplashActivity.this);
                                AppLog.debug("splash", "loadOnlyFBNativeSplashAdsforFullscreen UnityAds.isReady? " + UnityAds.isReady());
                                AppLog.showToast(DualKannadaSplashActivity.this, "it's from UNITYADS DIRECTLY Interstitial ... ");
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AppLog.info("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");
                        // Race condition, load() called again before last ad was displayed
                        if (fbNativeAd == null || fbNativeAd != ad) {
                            return;
                        }
                        if (!userLeftApp){
                            FullScreenHolderActivity.nativeAdFacebook = fbNativeAd;
                            openMainActivity();
                            if (FullScreenHolderActivity.nativeAdFacebook != null) {
                                Intent intent = new Intent(DualKannadaSplashActivity.this, FullScreenHolderActivity.class);
                                startActivity(intent);
                                AppLog.debug("SPLASHN", "FB SHOW :: ");

                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        AppLog.info("FbNativeAds", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                        AppLog.info("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad impression LogMged!");
                    }

                });

        // Initiate a request to load an ad.

        if (RemoteConfig.getBoolean(RemoteConfig.FB_ENABLED_KEY)) if (FullScreenHolderActivity.nativeAdFacebook == null) fbNativeAd.loadAd();
    }
    /**
     * Ends the splash. When an AdMob interstitial is held, it first clears that ad's content
     * callback and closes every activity in this task with finishAffinity. It then starts the main
     * screen and finishes this one. Callers show their ad or start FullScreenHolderActivity after
     * this returns, so the ad appears over the main screen.
     */
    public void openMainActivity() {
        AppLog.debug("SPLASH","SPLASH startSimpleActivity");
        if (adMobInterstitial != null) {
            adMobInterstitial.setFullScreenContentCallback(null);
            finishAffinity();
        }

        startActivity(new Intent(DualKannadaSplashActivity.this, DualKannadaMainActivity.class));
        finish();
    }

    /**
     * The skip button's 15-second reveal is scheduled before the button is set to GONE at the end
     * of this method, so it starts hidden and appears 15 seconds later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

        // Unity Ads is initialized only after AdMob reports its adapter states; the loop only logs
        // each adapter's description and latency.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                UnityAdsListener unityAdsListener = new UnityAdsListener();
                UnityAds.initialize(DualKannadaSplashActivity.this, unityGameId, unityAdsListener, unityTestMode);

            }
        });

     // Registers a test device id for the AdMob requests made after this call.
     List<String> testDeviceIds = Arrays.asList("852CDD079FFA6E8D6E9983FC92079E13");

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adManager = new AdManager(this);

        CustomAdUtility.setAdsPreferences();
        CustomAdUtility.loadAdsSettings(this);

        adDelay= RemoteConfig.getInt(RemoteConfig.INTERVAL_KEY);
        skipButton = findViewById(R.id.btnSkip);
        // First IronSource init, with no user id; fetchAdvertiserId later calls init again after
        // setting the advertiser id.
        IronSource.init(this, RemoteConfig.getString(RemoteConfig.ironSourceKey));
        if (AdManager.testMode) {
            IntegrationHelper.validateIntegration(this);
        }


        AppLog.debug("splash", "cont "+ adDelay);

        // Without a network the main screen opens at once and no splash ad is tried, but the
        // AdManager loads below still run.
        if(NetworkUtils.isNetworkAvailable(this)){
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skipButton.setVisibility(View.VISIBLE);
                    }
                }, 15000);
            loadAdMobInterstitial();
            fetchAdvertiserId();

            }catch (Exception e){
                startActivity(new Intent(this, DualKannadaMainActivity.class));CustomAdUtility.loadFullScreenAds(this);
                finish();
                e.printStackTrace();
            }
        }else {
            startActivity(new Intent(this, DualKannadaMainActivity.class));
            finish();
        }



        // These AdManager loads run in every branch, even after the splash has finished, and are
        // separate from the chain above; the skip button shows this manager's interstitial.
        adManager.initAds();
        adManager.loadInterstitialAd();
        adManager.loadNativeAd();
        adManager.loadBannerAds();
        adManager.loadRewardedAd();
        adManager.loadAppOpenAd();


        skipButton.setVisibility(View.GONE);

        // Skip opens the main screen, finishes the splash, then asks AdManager to show its
        // interstitial over the main screen.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DualKannadaSplashActivity.this,DualKannadaMainActivity.class));
                finish();
                adManager.showInterstitial();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Removes the IronSource listener and drops the AdMob native builder and the Facebook native
     * ad. finishAffinity runs whenever an AdMob interstitial is held, but for the other ad objects
     * only after onUserLeaveHint has set userLeftApp. A pause caused by the splash's own
     * openMainActivity therefore does not close the task through those branches.
     */
    @Override
    protected void onPause() {
        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);
        if (adMobInterstitial != null) {
            adMobInterstitial.setFullScreenContentCallback(null);
            finishAffinity();
        }
        if (fbInterstitial != null) {
            fbInterstitial.buildLoadAdConfig()
                    .withAdListener(null);
            if (userLeftApp) finishAffinity();
        }
        if (nativeAdBuilder != null){
            AppLog.debug("admobbuilder","inside method pause :: "+nativeAdBuilder);
            nativeAdBuilder.forUnifiedNativeAd(null);
            nativeAdBuilder.withAdListener(null);
            nativeAdBuilder = null;
            if (userLeftApp) finishAffinity();
            AppLog.debug("admobbuilder","finishAffinity");

        }
        if (fbNativeAd != null){
            fbNativeAd.buildLoadAdConfig()
                    .withAdListener(null);
            fbNativeAd = null;
            if (userLeftApp) finishAffinity();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The system calls this before onPause when the user leaves by choice, for example with Home.
     * The flag keeps later ad callbacks from navigating and lets onPause close the task.
     */
    @Override
    protected void onUserLeaveHint() {
        AppLog.debug("splash", "userLeavehint :: "+userLeftApp);
        userLeftApp = true;
        super.onUserLeaveHint();
    }
}
