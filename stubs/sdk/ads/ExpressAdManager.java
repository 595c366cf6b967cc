// Stand-in for the ad service's banner ("express") ad SDK (not available here).
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ExpressAdManager {

    private static final ExpressAdManager INSTANCE = new ExpressAdManager();

    public static ExpressAdManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the container's content with one plain TextView "AD " + adId. */
    public void loadAd(Activity activity, String adId, ViewGroup container) {
        container.removeAllViews();
        TextView ad = new TextView(activity);
        ad.setText("AD " + adId);
        container.addView(ad);
    }
}
