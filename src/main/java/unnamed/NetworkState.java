/*
 * Reports whether the system's active network exists and is connected. Each get call builds a new
 * instance, so nothing is cached between calls.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system's active network is connected.
 */
public class NetworkState {

    private final ConnectivityManager connectivityManager;

    private NetworkState(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkState get(Context context) {
        return new NetworkState(context);
    }

    public boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline; Host.goOffline relies
        // on this.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
