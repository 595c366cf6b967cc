/*
 * Runs the login screen. It binds the layout and gets LoginViewModel through
 * LinlinViewModelFactory. It then observes three LiveData values (captcha, field state and login
 * result), and their handlers redraw the form. A captcha is requested on creation and again on
 * each tap of the logo image, which shows it as an SVG. A login tap first validates the three
 * fields through the view model and submits only when the resulting state is valid.
 */
package com.welsavex.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.app.LinlinViewModelFactory;
import com.welsavex.app.databinding.ActivityLoginBinding;
import com.welsavex.app.ui.BaseActivity;
import com.welsavex.app.utils.ToastUtils;

import common.Logger;

/**
 * User name, password and captcha. The outcome arrives through LoginViewModel's login result: with
 * login info the screen closes, otherwise the server's message is shown.
 */
public class LoginActivity extends BaseActivity {
    private final Logger logger = Logger.getInstance();
    private ActivityLoginBinding binding;
    private LoginViewModel viewModel;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("登录");
        // As the first screen there is nothing to go back to.
        setBackEnabled(!isTaskRoot());

        // The factory supplies the Application the view model is built with; the provider returns
        // the same instance to this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new LinlinViewModelFactory(getApplication()))
                .get(LoginViewModel.class);
        // Each observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getCaptcha().observe(this, this::showCaptcha);
        viewModel.getUiState().observe(this, this::showUiState);
        viewModel.getLoginResult().observe(this, this::showLoginResult);

        binding.logoImage.setOnClickListener(v -> viewModel.loadCaptcha());
        binding.loginButton.setOnClickListener(v -> onLoginClick());
        // Asked for up front so the image holds a challenge before the first login tap.
        viewModel.loadCaptcha();
    }

    private void onLoginClick() {
        String username = binding.firstInput.getText().toString();
        String password = binding.secondInput.getText().toString();
        String captcha = binding.thirdInput.getText().toString();
        viewModel.validateInput(username, password, captcha);
        // The decision rests on whatever state the view model holds once validateInput returns; a
        // null state blocks the submit just as an invalid one does.
        LoginUiState state = viewModel.getUiState().getValue();
        if (state != null && state.isValid()) {
            viewModel.submitLogin(username, password, captcha);
        }
    }

    private void showCaptcha(Captcha captcha) {
        // A missing captcha or empty SVG text keeps the image already shown.
        if (captcha == null || TextUtils.isEmpty(captcha.getData())) {
            return;
        }
        try {
            binding.logoImage.setSVG(SVG.getFromString(captcha.getData()));
        } catch (SVGParseException e) {
            // A parse failure is only logged; the previous image stays, and a logo tap asks for
            // another.
            logger.error("captcha svg: " + e.getMessage());
        }
    }

    /**
     * A null error clears the mark on its field.
     */
    private void showUiState(LoginUiState state) {
        binding.firstInput.setError(state.getUsernameError());
        binding.secondInput.setError(state.getPasswordError());
        binding.thirdInput.setError(state.getCaptchaError());
    }

    private void showLoginResult(LoginResult result) {
        // Success is judged by the presence of login info alone; the result's code is not
        // consulted.
        if (result.getLoginInfo() != null) {
            ToastUtils.show(this, "登录成功");
            finish();
            return;
        }
        // A failed login brings a new captcha, so the old answer is cleared.
        binding.thirdInput.setText("");
        ToastUtils.show(this, TextUtils.isEmpty(result.getMessage()) ? "登录失败" : result.getMessage());
    }
}
