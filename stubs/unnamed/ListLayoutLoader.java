// Stand-in for an ad SDK's list of native ads. No ad service runs here: the list is an empty view.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class ListLayoutLoader {

    public void load(Activity activity, String placement) {
    }

    public LinearLayout createLayout(Activity activity) {
        return new LinearLayout(activity);
    }
}
