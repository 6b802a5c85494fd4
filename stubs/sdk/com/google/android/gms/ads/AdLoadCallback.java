// Stand-in for the Google Mobile Ads SDK (AdMob): told when a full-screen ad loads or fails to.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
