// Stand-in for the Meta Audience Network SDK: an ad, named by its placement.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
