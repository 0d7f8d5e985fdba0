// Stand-in for the StartApp ad SDK's full-page ad. No ad service runs here, so there is no
// splash ad to disable.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }
}
