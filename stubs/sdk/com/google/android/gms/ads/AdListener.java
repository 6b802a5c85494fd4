// Stand-in for the Google Mobile Ads SDK (AdMob): told when a banner or native ad loads or fails to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
