/*
 * Purchase screen for membership packages. On creation it asks ApiClient for the package list,
 * filtered by level when the intent carries one, and shows a loading dialog while the request
 * runs. Each package becomes a button added to a container; a tap hands it to PayClient. The same
 * status text carries list failures, the empty-list note and payment outcomes.
 */
package com.welsavex.app.ui.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welsavex.app.R;
import com.welsavex.app.api.bean.MembershipPackage;
import com.welsavex.app.api.bean.PackageListParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.app.LinLinApplication;
import com.welsavex.app.ui.BaseActivity;
import com.welsavex.app.utils.ToastUtils;

import java.util.List;

import network.ApiClient;
import network.ResponseCallback;

import pay.PayClient;

/**
 * Lists the membership packages, all of them or those of one VIP level, one button each. Tapping
 * one pays for it; a paid package closes the screen, an unpaid one only shows why.
 */
public class MembershipPurchaseActivity extends BaseActivity {
    /**
     * Only the presence of this extra decides whether the list is filtered.
     */
    private static final String EXTRA_VIP_LEVEL = "vip_level";

    private LinearLayout packageList;
    private TextView statusText;

    /**
     * All packages.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MembershipPurchaseActivity.class);
        startScreen(context, intent);
    }

    /**
     * Only the packages of the given VIP level.
     */
    public static void startWithLevel(Activity activity, int level) {
        Intent intent = new Intent(activity, MembershipPurchaseActivity.class);
        // Unlike start, this needs an Activity because it calls startActivity on it directly.
        intent.putExtra(EXTRA_VIP_LEVEL, level);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_purchase);
        setTitle("购买会员");
        setBackEnabled(true);
        packageList = findViewById(R.id.package_list);
        statusText = findViewById(R.id.status_text);
        loadPackages();
    }

    private void loadPackages() {
        PackageListParam param = new PackageListParam();
        // Without the extra the filter is null, so the 0 default is never read; startWithLevel(a,
        // 2) sends 2.
        param.setWithVipLevel(getIntent().hasExtra(EXTRA_VIP_LEVEL)
                ? getIntent().getIntExtra(EXTRA_VIP_LEVEL, 0) : null);
        // Hidden again in both callback branches, so the dialog never outlives the request.
        showLoading("加载中...");
        ApiClient.getInstance().getMembershipPackages(param,
                new ResponseCallback<Res<List<MembershipPackage>>>() {
                    @Override
                    public void onSuccess(Res<List<MembershipPackage>> res) {
                        hideLoading();
                        // A success code with null data is shown as an error, which also keeps
                        // showPackages from receiving null.
                        if (res.isSuccess() && res.getData() != null) {
                            showPackages(res.getData());
                        } else {
                            showError(res);
                        }
                    }

                    @Override
                    public void onError(Res res) {
                        hideLoading();
                        showError(res);
                    }
                });
    }

    private void showError(Res res) {
        // onError may receive null, so the message falls back to the default text.
        String message = res != null ? res.getMessage() : null;
        statusText.setText(TextUtils.isEmpty(message) ? "加载失败" : message);
    }

    private void showPackages(List<MembershipPackage> packages) {
        // Clears earlier buttons so that a second list does not append duplicates.
        packageList.removeAllViews();
        // A non-empty list also wipes any earlier error text.
        statusText.setText(packages.isEmpty() ? "暂无可购买的套餐" : "");
        for (MembershipPackage pkg : packages) {
            Button button = new Button(this);
            // Name and price are joined as given, with no number formatting; a name "VIP1" priced
            // 30 reads "VIP1  ¥30".
            button.setText(pkg.getName() + "  ¥" + pkg.getPrice());
            // The lambda captures this iteration's package, so each button pays for its own.
            button.setOnClickListener(v -> pay(pkg));
            packageList.addView(button);
        }
    }

    private void pay(MembershipPackage pkg) {
        PayClient.getInstance().pay(this, pkg, (paid, message) -> {
            if (paid) {
                // The app state asks the server again, so a new member passes the ad gate.
                LinLinApplication.getAppState().fetchMembership();
                statusText.setText("支付成功");
                ToastUtils.show(this, "支付成功");
                finish();
            } else {
                // A failed or cancelled payment leaves the screen open so another package can be
                // tried.
                statusText.setText(TextUtils.isEmpty(message) ? "支付未完成" : message);
            }
        });
    }
}
