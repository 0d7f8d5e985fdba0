// Stand-in for an ad SDK's interstitial ad. No ad service runs here: no ad is ever loaded.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Asks for an ad; none comes. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener; it is never called. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Fixed at false, unlike the real ad after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void show() {
    }
}
