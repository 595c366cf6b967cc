/*
 * Gives fragments a loading dialog: each view creation builds a LoadingDialog for the host
 * activity, and subclasses call showLoading and dismissLoading around their work. onDestroy
 * dismisses it as the fragment goes away.
 */
package com.welsavex.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welsavex.app.widget.LoadingDialog;

public abstract  class BaseFragment extends Fragment {

    LoadingDialog loadingDialog;

    public void dismissLoading(){
        loadingDialog.dismissLoading();
    }
    public void showLoading(String message){
        loadingDialog.showLoading(message);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A new dialog replaces the previous one each time the view is recreated; the show and
        // dismiss methods need this to have run at least once.
        loadingDialog = new LoadingDialog(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }
}
