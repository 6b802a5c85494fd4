// Stand-in for the Meta Audience Network SDK: initialisation completes at once; no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
