/*
 * Runs one remote call screen: start packs its arguments into an intent, and onCreate reads the
 * connect code and password back, binds the layout and gets RemoteViewModel from a
 * ViewModelProvider. The view model's status and code LiveData feed showStatus and the message
 * text, and the back button ends the call through callOff before finishing.
 */
package com.welsavex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.app.databinding.ActivityRemoteBinding;
import com.welsavex.app.ui.BaseActivity;
import com.welsavex.remote.RemoteSdk.ConnStatus;

/**
 * One remote call, started with a connect code and password. The screen shows the connection
 * status and the last error message; the back button hangs up.
 */
public class RemoteActivity extends BaseActivity {
    private static final String EXTRA_CONNECT_CODE = "connect_code";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_FROM_PUSH = "from_push";

    private ActivityRemoteBinding binding;
    private RemoteViewModel viewModel;

    /**
     * Any context works; startScreen adds FLAG_ACTIVITY_NEW_TASK when the context is not an
     * Activity.
     */
    public static void start(Context context, String connectCode, String password, boolean fromPush) {
        Intent intent = new Intent(context, RemoteActivity.class);
        intent.putExtra(EXTRA_CONNECT_CODE, connectCode);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_FROM_PUSH, fromPush);
        startScreen(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout has its own tool bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Each is null if the intent lacks that extra; setText then shows an empty device name.
        String connectCode = getIntent().getStringExtra(EXTRA_CONNECT_CODE);
        String password = getIntent().getStringExtra(EXTRA_PASSWORD);
        binding.deviceNameText.setText(connectCode);

        // Scoped to this activity, so after a rotation the same RemoteViewModel comes back and the
        // factory is not asked to build another.
        viewModel = new ViewModelProvider(this, new LinlinViewModelFactory(getApplication()))
                .get(RemoteViewModel.class);
        viewModel.connStatusLiveData.observe(this, this::showStatus);
        // A null code is ignored, so the previous message stays on screen.
        viewModel.codeLiveData.observe(this, code -> {
            if (code != null) {
                binding.connectText.setText(code.getMsg());
            }
        });
        binding.backButton.setOnClickListener(v -> {
            viewModel.callOff();
            finish();
        });
        // A recreated screen keeps the view model and with it the running call.
        if (savedInstanceState == null) {
            viewModel.call(connectCode, password);
        }
    }

    /**
     * Any status other than these three, null included, keeps the old label; the loading layout is
     * visible only while CONNECTING, so null or DISCONNECTED both hide it.
     */
    private void showStatus(ConnStatus status) {
        if (status == ConnStatus.CONNECTING) {
            binding.statusText.setText("连接中");
        } else if (status == ConnStatus.CONNECTED) {
            binding.statusText.setText("已连接");
        } else if (status == ConnStatus.DISCONNECTED) {
            binding.statusText.setText("已断开");
        }
        binding.loadingLayout.setVisibility(status == ConnStatus.CONNECTING ? View.VISIBLE : View.GONE);
    }
}
