// Stand-in for the Meta Audience Network SDK: told what happens to a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
