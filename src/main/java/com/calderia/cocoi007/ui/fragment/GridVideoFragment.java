/*
 * Hosts a video grid widget built by DPSdk, bringing up TTAdSdk and DPSdk first when they are not
 * ready. initData enters initDpSdkAndLoad, which either builds the widget at once or starts the
 * SDKs in order. The DPSdk start callback records its result in AdSdkInitializer and posts
 * createAndAttachWidget. Attaching adds the widget's fragment to the container and shows content,
 * or shows an error whose retry re-runs the whole sequence when the network is up. The widget
 * field is shared by these steps and by the lifecycle overrides, which forward visibility, resume
 * and pause to the widget's fragment.
 */
package com.calderia.cocoi007.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calderia.cocoi007.Application;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.widget.StatusLayout;

import java.util.Map;

public class GridVideoFragment extends BaseAppFragment<BaseAppActivity> implements StatusView {

    public StatusLayout statusLayout;
    /**
     * Assigned at most once, by createWidget, and never cleared afterwards. It stays null until
     * DPSdk has started successfully while the fragment was added.
     */
    public IDPWidget widget;

    private void createAndAttachWidget(boolean enabled) {
        // Attaching runs even after a failed start: a widget built earlier is still shown, and
        // with none the error hint appears. Example: the first start fails, widget stays null, so
        // attachWidgetFragment shows the retry error.
        if (enabled) {
            createWidget();
        }
        attachWidgetFragment();
    }

    private void onDpStartResult(boolean success, String message) {
        if (AppConfig.isDebug()) {
            ToastUtils.showLong("DPSdk reStart isSuccess = " + success +
                    " message = " + message +
                    " TTAdSdk isInitSuccess = " + TTAdSdk.isSdkReady());
        }

        AdSdkInitializer.setAdEnabled(success);
        // AdSdkInitializer.setAdEnabled receives the start result before widget creation is posted.
        post(() -> createAndAttachWidget(success));
    }

    private void retryLoadVideos(StatusLayout statusLayout) {
        // Retry re-enters the full init sequence only when connected. Offline it just toasts and
        // leaves the error hint where it is.
        if (NetworkUtils.isConnected()) {
            initDpSdkAndLoad();
        } else {
            ToastUtils.showShort(R.string.common_network_error);
        }
    }

    public static GridVideoFragment newInstance() {
        Bundle args = new Bundle();
        GridVideoFragment fragment = new GridVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_video;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.status_layout);
    }

    @Override
    public void initData() {
        initDpSdkAndLoad();
    }

    public final void startDpSdk() {
        // The DPSdk configuration is applied before start. The start result arrives later through
        // onDpStartResult.
        Application.initDpSdkConfig();
        GridVideoFragment fragment = this;
        DPSdk.start((success, message) -> fragment.onDpStartResult(success, message));
    }
    public final void createWidget() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        super.onDPVideoPlay(map);
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        super.onDPAdPlayStart(map);
                    }
                })
                .cardStyle(2)
                ;

        // The params are rebuilt on every call, but a grid is created only while the fragment is
        // added and none exists yet. Repeated retries therefore reuse the first widget.
        if (isAdded() && widget == null) {
            widget = DPSdk.factory().createGrid(params);
        }

    }

    public final void attachWidgetFragment() {
        // getChildFragmentManager throws when the fragment is not attached, and a posted call can
        // arrive after the fragment has been detached.
        if (!this.isAdded()) {
            return;
        }

        if (widget != null && widget.getFragment() != null) {
            // A widget whose getFragment returns null is handled like no widget and gets the retry
            // error.
            FragmentHelper.addFragment(getChildFragmentManager(), widget.getFragment(), R.id.fl_container);
            showContent();
        } else {
            showError(this::retryLoadVideos);
        }
    }

    /**
     * Three paths. If DPSdk is already started and AdSdkInitializer.isAdEnabled() holds, the widget is built at once. If
     * only TTAdSdk is ready, DPSdk is started first. Otherwise TTAdSdk is initialised, then DPSdk
     * is started.
     */
    public final void initDpSdkAndLoad() {
        // The readiness checks are read afresh on each call, so a retry after a partial start
        // resumes from the first step not yet done.
        if (DPSdk.isStartSuccess() && AdSdkInitializer.isAdEnabled()) {
            createWidget();
            attachWidgetFragment();
        } else if (TTAdSdk.isSdkReady()) {
            startDpSdk();
        } else {
            // The initialised flag is cleared before TTAdSdk is started again through
            // AdSdkInitializer.
            AdSdkInitializer.setInitialized(false);
            AdSdkInitializer.startSdk(Utils.getApp(), new TTAdSdk.Callback() {
                @Override
                public void success() {
                    // Switches to the main thread before starting DPSdk.
                    ThreadUtils.runOnUiThread(() -> startDpSdk());
                }

                @Override
                public void fail(int code, String msg) {
                    // On this failure path only a toast appears. The status layout is left
                    // unchanged, so no retry hint is shown.
                    if (AppConfig.isDebug()) {
                        ToastUtils.showShort("isInitDPSDK init fail code = " + code + " msg = " + msg);
                    } else {
                        ToastUtils.showShort(R.string.tt_video_init_error_tip);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the widget exists, hence the null check. Once the widget
        // exists, its own fragment receives the same hint.
        if (widget != null) {
            widget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null) {
            widget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded so the embedded grid follows this fragment's state.
        // Before the widget exists, nothing is forwarded.
        if (widget != null) {
            widget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null) {
            widget.getFragment().onPause();
        }
    }

    @Override
    public void showLoading(int i) {
        StatusView.super.showLoading(i);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status methods use this layout, which stays null until initView has bound it.
        return statusLayout;
    }

    @Override
    public void showError(StatusLayout.RetryListener listener) {
        StatusView.super.showError(listener);
    }

    @Override
    public void showLayout(int resId, int drawableId, StatusLayout.RetryListener listener) {
        StatusView.super.showLayout(resId, drawableId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence str, StatusLayout.RetryListener listener) {
        StatusView.super.showLayout(drawable, str, listener);
    }

    @Override
    public void showLoading() {
        StatusView.super.showLoading();
    }

    @Override
    public void showEmpty() {
        showEmpty(null);
    }

    @Override
    public void showEmpty(StatusLayout.RetryListener listener) {
        StatusView.super.showEmpty(listener);
    }

    @Override
    public void showContent() {
        StatusView.super.showContent();
    }
}
