/*
 * Holds the app's shared string constants: language names and translation codes for English and
 * Kannada, ad unit and placement ids for AdMob, Facebook, the MO set and Unity video, AdMob test
 * ids, sample image addresses and app-wide keys. Every field is public, static and not final, so
 * any code can read or reassign it at run time.
 */
package com.eltefen.englishtokannadatranslator.utils;

public class AdConstants {

    /**
     * The display names pair with the codes below, English with "en" and Kannada with "kn", which
     * are the ISO 639-1 codes for those languages.
     */
    public static String languageEnglish = "English";
    public static String languageKannada = "Kannada";

    // for translation language code

    public static String languageCodeEnglish = "en";
    public static String languageCodeKannada = "kn";

    // for facebook ad id

    public static String facebookAdIdPrimary = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookAdIdSecondary = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    /**
     * facebookAdIdTertiary holds the same value as facebookAdIdPrimary, but they are separate
     * fields, so reassigning one leaves the other unchanged.
     */
    public static String facebookAdIdTertiary = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookAdIdQuaternary = "YOUR_FACEBOOK_PLACEMENT_ID_3";
    public static String facebookAdIdQuinary = "YOUR_FACEBOOK_PLACEMENT_ID_4";

    //for admob ad unit

    public static String admobAdUnit1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    /**
     * admobAdUnit4 repeats admobAdUnit3's value and admobAdUnit6 repeats admobAdUnit2's, yet each
     * is an independent field that can be reassigned on its own.
     */
    public static String admobAdUnit2 = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobAdUnit3 = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String admobAdUnit4 = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String admobAdUnit5 = "YOUR_ADMOB_AD_UNIT_ID_4";
    public static String admobAdUnit6 = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobAdUnit7 = "YOUR_ADMOB_AD_UNIT_ID_5";

    // for admob test ads
    public static String admobTestNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String admobTestInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobTestBannerId = "ca-app-pub-3940256099942544/6300978111";
    /**
     * AppOpenManager loads admobTestAppOpenId when AdManager.testMode is set.
     */
    public static String admobTestAppOpenId = "ca-app-pub-3940256099942544/3419835294";

    // default ad ids, applied until the ad server answers

    public static String GAN_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * The GAN_, FB_ and MO_ groups split ids by ad format (app, interstitial, banner, rewarded,
     * native), and code that reads them gets whatever value was last assigned.
     */
    public static String GAN_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String GAN_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static String GAN_REWARDED = "YOUR_ADMOB_REWARDED_ID";
    public static String GAN_NATIVE_AD_ID = "YOUR_ADMOB_NATIVE_ID";

    public static String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static String FB_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_BANNER_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String FB_REWARDED_ID = "YOUR_FACEBOOK_REWARDED_PLACEMENT_ID";
    public static String FB_NATIVE_ID = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";

    public static String MO_INTERSTITIAL_ID = "YOUR_MO_INTERSTITIAL_ID";
    public static String MO_REWARDED_ID = "YOUR_MO_REWARDED_ID";
    public static String MO_NATIVE_ID = "YOUR_MO_NATIVE_ID";
    public static String MO_NATIVE_BANNER_ID = "YOUR_MO_NATIVE_BANNER_ID";

    // ids used when AdManager.testMode is set

    public static String fbInterstitialId = "YOUR_FACEBOOK_TEST_INTERSTITIAL_PLACEMENT_ID";

    // for unity video ads

    public static String videoPlacementId = "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID";

    /**
     * Seven image addresses at indexes 0 to 6, so any code picking an entry must stay within that
     * range.
     */
    public static String[] sampleImageUrls = {"https://cdn.pixabay.com/photo/2017/01/06/17/49/honey-1958464_960_720.jpg",
            "https://cdn.pixabay.com/photo/2013/05/15/06/10/autumn-111315_960_720.jpg",
            "https://cdn.pixabay.com/photo/2016/03/01/08/03/harmony-1229883_960_720.jpg",
            "https://cdn.pixabay.com/photo/2017/04/23/01/21/books-2252762_960_720.jpg",
            "https://cdn.pixabay.com/photo/2020/01/25/12/46/cabin-4792470_960_720.jpg",
            "https://cdn.pixabay.com/photo/2013/09/30/05/57/sunset-188519_960_720.jpg",
            "https://cdn.pixabay.com/photo/2017/08/06/07/09/coffee-2589758_960_720.jpg"};

    public static String appUuid = "YOUR_APP_UUID";

    /**
     * Shared tag string for interstitial ad log messages.
     */
    public static String interstitialAdsTag = "Interstitial_Ads";

    public static String appKey = "YOUR_APP_KEY";

}
