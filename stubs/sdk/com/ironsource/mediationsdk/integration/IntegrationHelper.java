// Stand-in for the ironSource mediation SDK: reports the integration, which has no ad network adapters.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Verifying integration of " + activity.getPackageName() + ": no ad network adapters");
    }
}
