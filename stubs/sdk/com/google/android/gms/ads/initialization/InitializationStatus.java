// Stand-in for the Google Mobile Ads SDK (AdMob): the adapters' states once initialisation completes.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
