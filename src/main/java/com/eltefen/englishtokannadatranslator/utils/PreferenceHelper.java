/*
 * Reads and writes int values in the app-wide preferences held by KannadaRedesignApp, which must
 * be set up before either call. A missing key reads as defaultCounter, 0 unless reassigned, and
 * commit writes synchronously before returning.
 */
package com.eltefen.englishtokannadatranslator.utils;

import com.eltefen.englishtokannadatranslator.KannadaRedesignApp;

public class PreferenceHelper {

    public static String rateCounterKey = "RATE_COUNTER";

    public static int defaultCounter = 0;

    public static int getPrefInt(String key) {
        return KannadaRedesignApp.preferences.getInt(key, defaultCounter);
    }

    public static void putPrefInt(String key, int val) {
        KannadaRedesignApp.preferencesEditor.putInt(key, val);
        KannadaRedesignApp.preferencesEditor.commit();
    }
}
