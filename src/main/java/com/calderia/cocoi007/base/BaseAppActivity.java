/*
 * In onCreate, sets the layout, optionally applies an ImmersionBar status-bar setup that
 * subclasses tune through the two flag methods, and then calls initView before initData.
 * Intent-extra, posting and click-wiring helpers sit on top. One loading dialog is created lazily
 * and reused. onDestroy hides it and unregisters the screen from EventBus.
 */
package com.calderia.cocoi007.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.WaitDialogs;
import com.doudou.base.BaseDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), styles the status bar, then calls
 * initView() and initData(); click, post and loading-dialog helpers for the screens.
 */
public abstract class BaseAppActivity extends FragmentActivity implements View.OnClickListener {

    /** Tag of this screen's requests, used to cancel them when it closes. */
    public String handler = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    /**
     * Built on the first showLoading call and then reused, so the message passed to any later call
     * is ignored.
     */
    private BaseDialog loadingDialog;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView, so the views from getLayoutId() can be found
        // there.
        setContentView(getLayoutId());
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
        }
        initView();
        initData();
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // Every id must exist in the content view; findViewById returns null otherwise and
            // this line throws.
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean post(Runnable runnable) {
        // Runs the runnable later on the main thread through the decor view, and returns false
        // when the post fails.
        return getWindow().getDecorView().post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    public int getInt(String key, int defaultValue) {
        Bundle extras = getIntent().getExtras();
        // Without extras, or without the key, the default is returned.
        return extras == null ? defaultValue : extras.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? defaultValue : extras.getBoolean(key, defaultValue);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(CharSequence message) {
        // Skipped once the activity is finishing or destroyed, so no dialog is shown for a closing
        // window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new WaitDialogs.WaitDialog(this).setMessage(message).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down.
        hideLoading();
        // A closed screen takes no more of the app's events (a sticky login belongs to the next Home).
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
