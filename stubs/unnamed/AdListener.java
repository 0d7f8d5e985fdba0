// Stand-in for an ad SDK's interstitial listener. No ad service runs here, so none is called.
package unnamed;

public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
