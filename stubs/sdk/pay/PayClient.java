// Stand-in for the payment service (not available here): it cannot take money.
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welsavex.app.api.bean.MembershipPackage;

/**
 * Answers on the main thread, always unpaid, unless a test called {@link #setPaidForTest(boolean)}
 * (nothing in the app does).
 */
public class PayClient {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    private static final PayClient INSTANCE = new PayClient();

    private volatile boolean paidForTest;

    public static PayClient getInstance() {
        return INSTANCE;
    }

    public void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(Activity activity, MembershipPackage pkg, PayCallback callback) {
        boolean paid = paidForTest && pkg != null;
        String message = pkg == null ? "套餐无效" : paid ? "支付成功：" + pkg.getName() : "支付未完成";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid, message));
    }
}
