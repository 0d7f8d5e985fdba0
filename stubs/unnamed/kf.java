// Stand-in for an ad SDK's full-page ad. No ad service runs here: no ad is ever loaded.
package unnamed;

import android.content.Context;

public class kf {

    public kf(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Asks for an ad; none comes. */
    public void a(kb request) {
    }

    /** Sets the listener; it is never called. */
    public void a(jz listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a_3() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void a() {
    }
}
