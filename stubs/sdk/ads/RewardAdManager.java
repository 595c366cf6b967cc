// Stand-in for the ad service's rewarded-video SDK (not available here).
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Shows no video: an ad id counts as watched to the end. Callbacks arrive on the main thread, to
 * the callback set at delivery time.
 */
public class RewardAdManager {

    public interface RewardAdCallback {
        void onReward(boolean rewardVerify);

        void onLoadSuccess();

        void onLoadStart();

        void onError(int code, String message);
    }

    private volatile RewardAdCallback callback;

    public void setCallback(RewardAdCallback callback) {
        this.callback = callback;
    }

    /** An empty id or no activity: onError. Otherwise onLoadStart, onLoadSuccess, onReward(true). */
    public void loadAndShow(Activity activity, String adId) {
        if (TextUtils.isEmpty(adId)) {
            post(c -> c.onError(40001, "广告位ID为空"));
        } else if (activity == null) {
            post(c -> c.onError(40002, "Activity 为空"));
        } else {
            post(RewardAdCallback::onLoadStart);
            post(RewardAdCallback::onLoadSuccess);
            post(c -> c.onReward(true));
        }
    }

    private void post(java.util.function.Consumer<RewardAdCallback> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardAdCallback c = callback;
            if (c != null) {
                call.accept(c);
            }
        });
    }
}
