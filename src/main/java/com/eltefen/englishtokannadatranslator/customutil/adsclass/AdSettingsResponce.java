/*
 * Models a JSON reply with app and ad settings, for Gson to map into objects. The top level holds
 * a text message, a text status and one Data object. Data carries this app's own listing details,
 * three groups of ad settings under the GAN, FB and MO prefixes, and a list of
 * CustomAdsAppListItem entries, each with its own listing details. Gson matches each JSON key
 * through @SerializedName, so Java field names can change freely, but the annotation strings must
 * match the reply's keys exactly. The classes hold no logic beyond getters, setters and toString.
 */
package com.eltefen.englishtokannadatranslator.customutil.adsclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of a parsed reply. Gson sets only the fields whose keys appear, so a missing key
 * leaves its field null.
 */
public class AdSettingsResponce
{

    /**
     * The whole settings payload. It is null when the reply has no data key or the key holds JSON
     * null, so callers must check it before calling any Data getter.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * Text here, while Data has its own boolean status under the same key name one level down. The
     * two are separate values and must not be mixed up.
     */
    @SerializedName("status")
    private String status;

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Returns the raw text, which may be null, so compare it with equals called on a constant
     * rather than on this result.
     */
    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * The log label is init_AdModelResponce, not the class name, so search logs for that string.
     * The data field prints through Data.toString.
     */
    @Override
    public String toString()
    {
        return
                "init_AdModelResponce{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }


    /**
     * Static nested class, so Gson or a caller can create it without an outer instance. Primitive
     * fields take Java defaults when their key is missing: false for each boolean and 0 for mappId
     * and appId.
     */
    public static class Data
    {
        /**
         * The app_* keys here use the same JSON names as the matching fields in
         * CustomAdsAppListItem, so both classes read those keys the same way.
         */
        @SerializedName("app_fcm")
        private String appFcm;
        @SerializedName("app_link")
        private String appLink;
        @SerializedName("app_icon")
        private String appIcon;
        /**
         * The first of seven GAN keys: the boolean GAN_ADS plus id, banner, native banner, native
         * ads, interstitial and rewareded strings. The FB and MO keys follow the same seven-part
         * pattern, spread through this list rather than grouped.
         */
        @SerializedName("GAN_banner_ads")
        private String gANBannerAds;
        @SerializedName("app_more_apps")
        private String appMoreApps;
        @SerializedName("FB_banner_ads")
        private String fBBannerAds;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("FB_id")
        private String fBId;
        @SerializedName("GAN_native_banner")
        private String gANNativeBanner;
        /**
         * A boolean read this way gives false when its key is absent, so a missing key reads the
         * same as an explicit false.
         */
        @SerializedName("FB_ADS")
        private boolean fBADS;
        /**
         * Read as an int, so a missing key gives 0, and a JSON number with a fraction or outside
         * int range makes Gson fail the whole parse.
         */
        @SerializedName("mapp_id")
        private int mappId;
        /**
         * Kept as a String, not a number, so comparing it with an installed version code needs an
         * explicit parse by the caller, and that parse can fail on non-numeric text.
         */
        @SerializedName("app_version_code")
        private String appVersionCode;
        @SerializedName("FB_interstitial_ads")
        private String fBInterstitialAds;
        @SerializedName("MO_ADS")
        private boolean mOADS;
        /**
         * The JSON key is spelled rewareded. The annotation must keep that spelling, because Gson
         * ignores unknown keys and the field would then stay null with no error.
         */
        @SerializedName("FB_rewareded_ads")
        private String fBRewarededAds;
        @SerializedName("MO_rewareded_ads")
        private String mORewarededAds;
        /**
         * Kept as raw text. Any structure inside it is not parsed here and is left to whatever
         * code reads it.
         */
        @SerializedName("app_data")
        private String appData;
        @SerializedName("app_web_view")
        private boolean appWebView;
        @SerializedName("app_id")
        private int appId;
        @SerializedName("GAN_rewareded_ads")
        private String gANRewarededAds;
        @SerializedName("MO_native_banner")
        private String mONativeBanner;
        @SerializedName("app_is_live")
        private boolean appIsLive;
        @SerializedName("MO_native_ads")
        private String mONativeAds;
        @SerializedName("FB_native_ads")
        private String fBNativeAds;
        @SerializedName("GAN_native_ads")
        private String gANNativeAds;
        @SerializedName("GAN_id")
        private String gANId;
        @SerializedName("FB_native_banner")
        private String fBNativeBanner;
        /**
         * Each element of the JSON array becomes one CustomAdsAppListItem. The field is null when
         * the key is absent and an empty list when the array is [].
         */
        @SerializedName("custom_ads_app_list")
        private List<CustomAdsAppListItem> customAdsAppList;
        @SerializedName("app_name")
        private String appName;
        @SerializedName("GAN_interstitial_ads")
        private String gANInterstitialAds;
        @SerializedName("app_privacy_policy")
        private String appPrivacyPolicy;
        @SerializedName("app_banner")
        private String appBanner;
        /**
         * GAN_ADS, FB_ADS and MO_ADS are independent flags. Nothing in these classes makes them
         * exclusive, so more than one can be true at once.
         */
        @SerializedName("GAN_ADS")
        private boolean gANADS;
        @SerializedName("MO_id")
        private String mOId;
        @SerializedName("MO_banner_ads")
        private String mOBannerAds;
        /**
         * Another boolean that reads false when the key is missing.
         */
        @SerializedName("app_exit_status")
        private boolean appExitStatus;
        @SerializedName("MO_interstitial_ads")
        private String mOInterstitialAds;
        @SerializedName("app_description")
        private String appDescription;
        @SerializedName("status")
        private boolean status;

        /**
         * Gson fills fields directly by reflection, bypassing these accessors, so code added to a
         * getter or setter does not run during parsing.
         */
        public String getAppFcm()
        {
            return appFcm;
        }

        public void setAppFcm(String appFcm)
        {
            this.appFcm = appFcm;
        }

        public String getAppLink()
        {
            return appLink;
        }

        public void setAppLink(String appLink)
        {
            this.appLink = appLink;
        }

        public String getAppIcon()
        {
            return appIcon;
        }

        public void setAppIcon(String appIcon)
        {
            this.appIcon = appIcon;
        }

        public String getGANBannerAds()
        {
            return gANBannerAds;
        }

        public void setGANBannerAds(String gANBannerAds)
        {
            this.gANBannerAds = gANBannerAds;
        }

        public String getAppMoreApps()
        {
            return appMoreApps;
        }

        public void setAppMoreApps(String appMoreApps)
        {
            this.appMoreApps = appMoreApps;
        }

        public String getFBBannerAds()
        {
            return fBBannerAds;
        }

        public void setFBBannerAds(String fBBannerAds)
        {
            this.fBBannerAds = fBBannerAds;
        }

        public String getAppPackage()
        {
            return appPackage;
        }

        public void setAppPackage(String appPackage)
        {
            this.appPackage = appPackage;
        }

        public String getFBId()
        {
            return fBId;
        }

        public void setFBId(String fBId)
        {
            this.fBId = fBId;
        }

        public String getGANNativeBanner()
        {
            return gANNativeBanner;
        }

        public void setGANNativeBanner(String gANNativeBanner)
        {
            this.gANNativeBanner = gANNativeBanner;
        }

        public boolean isFBADS()
        {
            return fBADS;
        }

        public void setFBADS(boolean fBADS)
        {
            this.fBADS = fBADS;
        }

        public int getMappId()
        {
            return mappId;
        }

        public void setMappId(int mappId)
        {
            this.mappId = mappId;
        }

        public String getAppVersionCode()
        {
            return appVersionCode;
        }

        public void setAppVersionCode(String appVersionCode)
        {
            this.appVersionCode = appVersionCode;
        }

        public String getFBInterstitialAds()
        {
            return fBInterstitialAds;
        }

        public void setFBInterstitialAds(String fBInterstitialAds)
        {
            this.fBInterstitialAds = fBInterstitialAds;
        }

        public boolean isMOADS()
        {
            return mOADS;
        }

        public void setMOADS(boolean mOADS)
        {
            this.mOADS = mOADS;
        }

        public String getFBRewarededAds()
        {
            return fBRewarededAds;
        }

        public void setFBRewarededAds(String fBRewarededAds)
        {
            this.fBRewarededAds = fBRewarededAds;
        }

        public String getMORewarededAds()
        {
            return mORewarededAds;
        }

        public void setMORewarededAds(String mORewarededAds)
        {
            this.mORewarededAds = mORewarededAds;
        }

        public String getAppData()
        {
            return appData;
        }

        public void setAppData(String appData)
        {
            this.appData = appData;
        }

        public boolean isAppWebView()
        {
            return appWebView;
        }

        public void setAppWebView(boolean appWebView)
        {
            this.appWebView = appWebView;
        }

        public int getAppId()
        {
            return appId;
        }

        public void setAppId(int appId)
        {
            this.appId = appId;
        }

        public String getGANRewarededAds()
        {
            return gANRewarededAds;
        }

        public void setGANRewarededAds(String gANRewarededAds)
        {
            this.gANRewarededAds = gANRewarededAds;
        }

        public String getMONativeBanner()
        {
            return mONativeBanner;
        }

        public void setMONativeBanner(String mONativeBanner)
        {
            this.mONativeBanner = mONativeBanner;
        }

        public boolean isAppIsLive()
        {
            return appIsLive;
        }

        public void setAppIsLive(boolean appIsLive)
        {
            this.appIsLive = appIsLive;
        }

        public String getMONativeAds()
        {
            return mONativeAds;
        }

        public void setMONativeAds(String mONativeAds)
        {
            this.mONativeAds = mONativeAds;
        }

        public String getFBNativeAds()
        {
            return fBNativeAds;
        }

        public void setFBNativeAds(String fBNativeAds)
        {
            this.fBNativeAds = fBNativeAds;
        }

        public String getGANNativeAds()
        {
            return gANNativeAds;
        }

        public void setGANNativeAds(String gANNativeAds)
        {
            this.gANNativeAds = gANNativeAds;
        }

        public String getGANId()
        {
            return gANId;
        }

        public void setGANId(String gANId)
        {
            this.gANId = gANId;
        }

        public String getFBNativeBanner()
        {
            return fBNativeBanner;
        }

        public void setFBNativeBanner(String fBNativeBanner)
        {
            this.fBNativeBanner = fBNativeBanner;
        }

        /**
         * Returns the stored list itself, which may be null. Changes a caller makes to it show up
         * in this object.
         */
        public List<CustomAdsAppListItem> getCustomAdsAppList()
        {
            return customAdsAppList;
        }

        /**
         * Stores the given reference as is, so later changes to the caller's list are seen here
         * too.
         */
        public void setCustomAdsAppList(List<CustomAdsAppListItem> customAdsAppList)
        {
            this.customAdsAppList = customAdsAppList;
        }

        public String getAppName()
        {
            return appName;
        }

        public void setAppName(String appName)
        {
            this.appName = appName;
        }

        public String getGANInterstitialAds()
        {
            return gANInterstitialAds;
        }

        public void setGANInterstitialAds(String gANInterstitialAds)
        {
            this.gANInterstitialAds = gANInterstitialAds;
        }

        public String getAppPrivacyPolicy()
        {
            return appPrivacyPolicy;
        }

        public void setAppPrivacyPolicy(String appPrivacyPolicy)
        {
            this.appPrivacyPolicy = appPrivacyPolicy;
        }

        public String getAppBanner()
        {
            return appBanner;
        }

        public void setAppBanner(String appBanner)
        {
            this.appBanner = appBanner;
        }

        public boolean isGANADS()
        {
            return gANADS;
        }

        public void setGANADS(boolean gANADS)
        {
            this.gANADS = gANADS;
        }

        public String getMOId()
        {
            return mOId;
        }

        public void setMOId(String mOId)
        {
            this.mOId = mOId;
        }

        public String getMOBannerAds()
        {
            return mOBannerAds;
        }

        public void setMOBannerAds(String mOBannerAds)
        {
            this.mOBannerAds = mOBannerAds;
        }

        public boolean isAppExitStatus()
        {
            return appExitStatus;
        }

        public void setAppExitStatus(boolean appExitStatus)
        {
            this.appExitStatus = appExitStatus;
        }

        public String getMOInterstitialAds()
        {
            return mOInterstitialAds;
        }

        public void setMOInterstitialAds(String mOInterstitialAds)
        {
            this.mOInterstitialAds = mOInterstitialAds;
        }

        public String getAppDescription()
        {
            return appDescription;
        }

        public void setAppDescription(String appDescription)
        {
            this.appDescription = appDescription;
        }

        /**
         * Getter for the nested boolean status. The outer class's getStatus returns a String
         * instead.
         */
        public boolean isStatus()
        {
            return status;
        }

        public void setStatus(boolean status)
        {
            this.status = status;
        }

        /**
         * Labels lower-case the first letter of prefixed keys, for example gAN_banner_ads for
         * GAN_banner_ads and fB_ADS for FB_ADS, so log text does not match those JSON keys
         * exactly. The nested list prints through CustomAdsAppListItem.toString.
         */
        @Override
        public String toString()
        {
            return
                    "Data{" +
                            "app_fcm = '" + appFcm + '\'' +
                            ",app_link = '" + appLink + '\'' +
                            ",app_icon = '" + appIcon + '\'' +
                            ",gAN_banner_ads = '" + gANBannerAds + '\'' +
                            ",app_more_apps = '" + appMoreApps + '\'' +
                            ",fB_banner_ads = '" + fBBannerAds + '\'' +
                            ",app_package = '" + appPackage + '\'' +
                            ",fB_id = '" + fBId + '\'' +
                            ",gAN_native_banner = '" + gANNativeBanner + '\'' +
                            ",fB_ADS = '" + fBADS + '\'' +
                            ",mapp_id = '" + mappId + '\'' +
                            ",app_version_code = '" + appVersionCode + '\'' +
                            ",fB_interstitial_ads = '" + fBInterstitialAds + '\'' +
                            ",mO_ADS = '" + mOADS + '\'' +
                            ",fB_rewareded_ads = '" + fBRewarededAds + '\'' +
                            ",mO_rewareded_ads = '" + mORewarededAds + '\'' +
                            ",app_data = '" + appData + '\'' +
                            ",app_web_view = '" + appWebView + '\'' +
                            ",app_id = '" + appId + '\'' +
                            ",gAN_rewareded_ads = '" + gANRewarededAds + '\'' +
                            ",mO_native_banner = '" + mONativeBanner + '\'' +
                            ",app_is_live = '" + appIsLive + '\'' +
                            ",mO_native_ads = '" + mONativeAds + '\'' +
                            ",fB_native_ads = '" + fBNativeAds + '\'' +
                            ",gAN_native_ads = '" + gANNativeAds + '\'' +
                            ",gAN_id = '" + gANId + '\'' +
                            ",fB_native_banner = '" + fBNativeBanner + '\'' +
                            ",custom_ads_app_list = '" + customAdsAppList + '\'' +
                            ",app_name = '" + appName + '\'' +
                            ",gAN_interstitial_ads = '" + gANInterstitialAds + '\'' +
                            ",app_privacy_policy = '" + appPrivacyPolicy + '\'' +
                            ",app_banner = '" + appBanner + '\'' +
                            ",gAN_ADS = '" + gANADS + '\'' +
                            ",mO_id = '" + mOId + '\'' +
                            ",mO_banner_ads = '" + mOBannerAds + '\'' +
                            ",app_exit_status = '" + appExitStatus + '\'' +
                            ",mO_interstitial_ads = '" + mOInterstitialAds + '\'' +
                            ",app_description = '" + appDescription + '\'' +
                            ",status = '" + status + '\'' +
                            "}";
        }
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing AdSettingsResponce
     * instance, for example response.new CustomAdsAppListItem().
     */
    public class CustomAdsAppListItem
    {
        @SerializedName("app_fcm")
        private String appFcm;
        @SerializedName("app_link")
        private String appLink;
        @SerializedName("app_icon")
        private String appIcon;
        /**
         * The four boolean keys in this class, app_is_live, app_is_features, app_status and
         * app_web_view, each read false when missing from an array element.
         */
        @SerializedName("app_is_live")
        private boolean appIsLive;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("app_name")
        private String appName;
        @SerializedName("app_is_features")
        private boolean appIsFeatures;
        @SerializedName("app_privacy_policy")
        private String appPrivacyPolicy;
        @SerializedName("app_status")
        private boolean appStatus;
        @SerializedName("app_banner")
        private String appBanner;
        @SerializedName("app_web_view")
        private boolean appWebView;
        /**
         * Raw text like Data's app_data, not parsed further here.
         */
        @SerializedName("app_data")
        private String appData;
        /**
         * An int that is 0 when the key is missing, so several elements can share 0 if their ids
         * are left out.
         */
        @SerializedName("app_id")
        private int appId;
        /**
         * The only field whose Java name keeps the JSON underscore style. That style carries into
         * its accessors, getApp_type and setApp_type.
         */
        @SerializedName("app_type")
        private String app_type;
        @SerializedName("app_description")
        private String appDescription;

        public String getAppFcm()
        {
            return appFcm;
        }

        public void setAppFcm(String appFcm)
        {
            this.appFcm = appFcm;
        }

        public String getAppLink()
        {
            return appLink;
        }

        public void setAppLink(String appLink)
        {
            this.appLink = appLink;
        }

        public String getAppIcon()
        {
            return appIcon;
        }

        public void setAppIcon(String appIcon)
        {
            this.appIcon = appIcon;
        }

        public boolean isAppIsLive()
        {
            return appIsLive;
        }

        public void setAppIsLive(boolean appIsLive)
        {
            this.appIsLive = appIsLive;
        }

        public String getAppPackage()
        {
            return appPackage;
        }

        public void setAppPackage(String appPackage)
        {
            this.appPackage = appPackage;
        }

        public String getAppName()
        {
            return appName;
        }

        public void setAppName(String appName)
        {
            this.appName = appName;
        }

        public boolean isAppIsFeatures()
        {
            return appIsFeatures;
        }

        public void setAppIsFeatures(boolean appIsFeatures)
        {
            this.appIsFeatures = appIsFeatures;
        }

        public String getAppPrivacyPolicy()
        {
            return appPrivacyPolicy;
        }

        public void setAppPrivacyPolicy(String appPrivacyPolicy)
        {
            this.appPrivacyPolicy = appPrivacyPolicy;
        }

        public boolean isAppStatus()
        {
            return appStatus;
        }

        public void setAppStatus(boolean appStatus)
        {
            this.appStatus = appStatus;
        }

        public String getAppBanner()
        {
            return appBanner;
        }

        public void setAppBanner(String appBanner)
        {
            this.appBanner = appBanner;
        }

        public boolean isAppWebView()
        {
            return appWebView;
        }

        public void setAppWebView(boolean appWebView)
        {
            this.appWebView = appWebView;
        }

        public String getAppData()
        {
            return appData;
        }

        public void setAppData(String appData)
        {
            this.appData = appData;
        }

        public int getAppId()
        {
            return appId;
        }

        public void setAppId(int appId)
        {
            this.appId = appId;
        }

        public String getApp_type()
        {
            return app_type;
        }

        public void setApp_type(String app_type)
        {
            this.app_type = app_type;
        }

        public String getAppDescription()
        {
            return appDescription;
        }

        public void setAppDescription(String appDescription)
        {
            this.appDescription = appDescription;
        }

        /**
         * Labels here use the JSON key names unchanged, unlike Data.toString, which alters the
         * prefixed keys.
         */
        @Override
        public String toString()
        {
            return
                    "CustomAdsAppListItem{" +
                            "app_fcm = '" + appFcm + '\'' +
                            ",app_link = '" + appLink + '\'' +
                            ",app_icon = '" + appIcon + '\'' +
                            ",app_is_live = '" + appIsLive + '\'' +
                            ",app_package = '" + appPackage + '\'' +
                            ",app_name = '" + appName + '\'' +
                            ",app_is_features = '" + appIsFeatures + '\'' +
                            ",app_privacy_policy = '" + appPrivacyPolicy + '\'' +
                            ",app_status = '" + appStatus + '\'' +
                            ",app_banner = '" + appBanner + '\'' +
                            ",app_web_view = '" + appWebView + '\'' +
                            ",app_data = '" + appData + '\'' +
                            ",app_id = '" + appId + '\'' +
                            ",app_description = '" + appDescription + '\'' +
                            "}";
        }
    }
}
