/*
 * Shows a captcha image fetched from the server as SVG text, lets the user type the answer, and
 * passes the captcha id and the typed text to the listener given at construction. onCreateDialog
 * builds the window, wires the taps and calls loadCaptcha. loadCaptcha clears the input, requests
 * a new captcha, and shows either the image or a message view depending on whether the SVG parsed.
 * The captcha field holds the latest response and is what the submit button reads. Tapping the
 * image or the message view fetches a fresh captcha.
 */
package com.welsavex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.databinding.DlgCaptchaBinding;
import com.welsavex.app.utils.ToastUtils;

import network.ApiClient;
import network.ResponseCallback;

import common.Logger;

public class CaptchaDialog extends DialogFragment {
    /**
     * Created in onCreateDialog and used by loadCaptcha and every callback, so loadCaptcha must
     * not run before onCreateDialog.
     */
    DlgCaptchaBinding binding;
    CaptchaSubmitListener listener;
    Context context;
    Dialog dialog;
    /**
     * Data from the latest successful response. It is null until the first one arrives and is
     * replaced on every reload.
     */
    Captcha captcha;
    Logger log = Logger.getInstance();
    public CaptchaDialog(CaptchaSubmitListener listener){
        this.listener = listener;
    }

    /** Used when the framework restores the dialog, which closes then: its listener is not restored. */
    public CaptchaDialog(){
    }

    /**
     * Receives the id of the captcha shown and the raw typed text, which is not checked and may be
     * empty.
     */
    public interface CaptchaSubmitListener {
        void onSubmit(String captchaId, String captcha);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = this.getContext();
        // Without a listener the submit tap could not deliver anything. Dismissal is requested,
        // but a dialog is still built and returned because this method is declared non-null.
        if (listener == null) dismissAllowingStateLoss();
        dialog = new Dialog(context);
        binding = DlgCaptchaBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Applied after setContentView so the dialog is centred, spans the full width and is only
        // as tall as its content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        binding.captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        binding.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any captcha response has arrived is only logged.
                if(captcha == null){
                    Logger.getInstance().error("captcha == null");
                    return;
                }
                // Does not dismiss the dialog; the listener decides what happens next.
                listener.onSubmit(captcha.getCaptchaId(), binding.input.getText().toString());
            }
        });
        loadCaptcha();
        return dialog;
    }

    public void loadCaptcha(){
        // Cleared first so an answer typed for the previous image is not sent with the new captcha
        // id.
        binding.input.setText("");
        ApiClient.getInstance().getCaptcha(new ResponseCallback<Res<Captcha>>() {
            @Override
            public void onSuccess(Res<Captcha> res) {
                log.info("captcha"+res.getCode());
                // Assigned before parsing, so submit uses this new id even when the SVG fails to
                // parse.
                captcha = res.getData();
                try {
                    // The response data holds SVG markup as text. On a parse failure the message
                    // view is shown instead, and tapping it retries.
                    SVG svg = SVG.getFromString(captcha.getData());
                    binding.captchaImage.setSVG(svg);
                    binding.captchaImage.setVisibility(View.VISIBLE);
                    binding.message.setVisibility(View.GONE);
                } catch (SVGParseException e) {
                    e.printStackTrace();
                    binding.captchaImage.setVisibility(View.GONE);
                    binding.message.setVisibility(View.VISIBLE);
                }
            }
        
            @Override
            public void onError(Res responseErr) {
                // On error the captcha field keeps its previous value, so submit still sends the
                // older id while the image is hidden.
                log.error(responseErr.getMessage());
                ToastUtils.show(context, "获取验证码失败 "+responseErr.getCode()+" "+responseErr.getMessage());
                binding.captchaImage.setVisibility(View.GONE);
                binding.message.setVisibility(View.VISIBLE);
            }
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

}
