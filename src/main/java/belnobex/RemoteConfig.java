/*
 * Keeps string, boolean and int settings in a private SharedPreferences file named RemoteConfig,
 * behind static getters and setters. initialize must run before any get or put, because
 * preferences stays null until then. Each put commits at once, so a value is stored before the
 * call returns.
 */
package belnobex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings store behind the ad settings. A key that nothing has set reads as empty, false or 0.
 */
public class RemoteConfig {

    /**
     * Key names for the getters and setters; these are public mutable statics, not constants.
     */
    public static String ADS_DATA_KEY = "ADS_DATA";
    public static String APP_ID_KEY = "APP_ID";
    public static String APP_LINK_KEY = "APP_LINK";
    public static String VERSION_CODE_KEY = "VERSION_CODE";
    public static String MORE_APPS_KEY = "MORE_APPS";
    public static String PRIVACY_POLICY_KEY = "PRIVACY_POLICY";
    public static String INTERVAL_KEY = "INTERVAL";

    public static String GAN_ENABLED_KEY = "GAN_ADS";
    public static String GAN_APP_ID_KEY = "GAN_APP_ID";
    public static String GAN_ID_KEY = "GAN_ID";
    public static String GAN_INTERSTITIAL_KEY = "GAN_INTERSTITIAL";
    public static String GAN_BANNER_KEY = "GAN_BANNER";
    public static String GAN_REWARDED_KEY = "GAN_REWARDED";
    public static String GAN_NATIVE_KEY = "GAN_NATIVE";
    public static String GAN_NATIVE_BANNER_KEY = "GAN_NATIVE_BANNER";

    public static String FB_ENABLED_KEY = "FB_ADS";
    public static String FB_ID_KEY = "FB_ID";
    public static String FB_INTERSTITIAL_KEY = "FB_INTERSTITIAL";
    public static String FB_BANNER_KEY = "FB_BANNER";
    public static String FB_REWARDED_KEY = "FB_REWARDED";
    public static String FB_NATIVE_KEY = "FB_NATIVE";
    public static String FB_NATIVE_BANNER_KEY = "FB_NATIVE_BANNER";

    public static String MO_ENABLED_KEY = "MO_ADS";
    public static String MO_INTERSTITIAL_KEY = "MO_INTERSTITIAL";
    public static String MO_REWARDED_KEY = "MO_REWARDED";
    public static String MO_NATIVE_KEY = "MO_NATIVE";
    public static String MO_NATIVE_BANNER_KEY = "MO_NATIVE_BANNER";

    public static String appOpenAdKey = "APP_OPEN_AD";
    public static String ironSourceKey = "IRON_SOURCE";

    /**
     * Set by initialize and shared by every method; it is null before that call.
     */
    private static SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("RemoteConfig", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // An unset key reads as an empty string.
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        // commit writes synchronously on the calling thread; apply would write in the background.
        preferences.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        // An unset key reads as false; for getInt below, as 0.
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
