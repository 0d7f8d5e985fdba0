// Stand-in for an ad SDK's app wall. No ad service runs here: the wall is an empty view.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class AppWallHelper {

    public void init(Activity activity, String placement) {
    }

    public LinearLayout createAppWallView(Activity activity) {
        return new LinearLayout(activity);
    }
}
