// Stand-in for an ad SDK's full-page ad listener. No ad service runs here, so none is called.
package unnamed;

public interface jz {

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdFailedToLoad(int errorCode);
}
