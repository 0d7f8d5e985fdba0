// Stand-in for the StartApp ad SDK's entry point. No ad service runs here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    /**
     * The appId and returnAds are ignored here.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
