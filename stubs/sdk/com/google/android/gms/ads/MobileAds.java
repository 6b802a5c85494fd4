// Stand-in for the Google Mobile Ads SDK (AdMob): initialisation completes with no adapters, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> statusMap = Collections.emptyMap();
        // The status map here is always empty, while the real SDK lists its adapters' states.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> statusMap));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
