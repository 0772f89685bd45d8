/*
 * Runs the launch screen: it exits on rooted devices or emulators, holds ad setup behind privacy
 * consent, shows a splash ad in adContainer, then opens the main or login screen. Consent leads to
 * initAdSdk, whose config sync loads the ad. The ad listener's error and close callbacks call
 * launchOrWaitNetwork, and dismissal reaches it through onAdReturned. launchOrWaitNetwork either
 * jumps at once or waits on AdSdkInitializer.initCallback, with a 6000 ms MSG_JUMP fallback. The
 * flags isVisible, hasResumed and pendingJump tie these callbacks to the lifecycle, so a jump
 * asked for while stopped is deferred to onResume.
 */
package com.calderia.cocoi007.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PrivacyDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.AdSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.SplashAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.Application;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;

public class SplashActivity extends BaseAppActivity {

    public static final String TAG = "SplashActivity";

    /**
     * Holds the ad view: onAdView replaces its children and onDestroy empties it.
     */
    public FrameLayout adContainer;
    /**
     * True from initData (after the root check) and from each onResume until onStop; jumpToNext
     * only navigates while it holds.
     */
    public boolean isVisible = false;
    /**
     * Set at the end of each onResume and cleared in onPause; onAdReturned also sets it when
     * called while it is false, which makes the next onResume re-run onAdReturned.
     */
    public boolean hasResumed = false;
    /**
     * Records a jump asked for while not visible; onResume clears it and calls jumpToNext.
     */
    private boolean pendingJump = false;
    /**
     * Last value passed to onAdStatus; onAdReturned goes on only when it equals 4, so with the
     * starting value 1 nothing happens.
     */
    public int adCountdown = 1;
    public boolean adClicked = false;
    public static final int MSG_JUMP = 1;
    /**
     * Bound to the looper of the creating thread; its only message, MSG_JUMP, is the timeout
     * posted by launchOrWaitNetwork, and onDestroy removes it.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message compat) {
            super.handleMessage(compat);
            // The delayed message can outlive the screen, so the jump is skipped once
            // ActivityUtils no longer reports the activity alive.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (compat.what == MSG_JUMP) {
                // Drops the callback that launchOrWaitNetwork stored in AdSdkInitializer.initCallback before
                // jumping on.
                AdSdkInitializer.initCallback = null;
                jumpToNext();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        adContainer = findViewById(R.id.fl_ad);
    }

    @Override
    public void initData() {
        // When either check holds, the root_tip toast is shown and the method returns early. No ad
        // or privacy flow starts, and the call to AppUtils::exitApp is posted 400 ms later.
        if (DeviceUtils.isDeviceRooted() || DeviceUtils.isEmulator()) {
            ToastUtils.showShort(R.string.root_tip);
            ThreadUtils.runOnUiThreadDelayed(AppUtils::exitApp, 400);
            return;
        }
        isVisible = true;
        // If the privacy terms are agreed (PrefKeys.isAgreePrivacyProtocol), the ad SDK starts at once.
        // Otherwise the privacy dialog has to be accepted first, and its accept branch calls initAdSdk
        // itself.
        if (PrefKeys.isAgreePrivacyProtocol()) {
            initAdSdk();
        } else {
            showPrivacyDialog();
        }
    }

    public final void initAdSdk() {
        // Requests the publish key with true and no callback, then waits on syncConfig, so the
        // splash ad loads only after that sync calls back.
        RewardService.getInstance().fetchPublishKey(true, null);
        TaskService.getInstance().syncConfig(() -> {
            loadSplashAd();
        });
    }

    public BaseDialog privacyDialog;

    public final void showPrivacyDialog() {
        // Built once and kept in privacyDialog, so later calls reuse the same dialog, and the
        // isShowing check stops a second show.
        if (privacyDialog == null) {
            PrivacyDialog.PrivacyDialogBuilder builder = new PrivacyDialog.PrivacyDialogBuilder(this);
            builder.setListener(new PrivacyDialog.PrivacyListener() {

                @Override
                public void onDisagree(BaseDialog dialog) {
                    // Declining closes the dialog and finishes the splash, so no network or ad
                    // setup runs.
                    dialog.dismiss();
                    finish();
                }

                // Accepting stores the agreement (setAgreePrivacyProtocol(true)), then the network setup,
                // then the same ad path as an already-accepted start.
                @Override
                public void onAgree(BaseDialog dialog) {
                    dialog.dismiss();
                    PrefKeys.setAgreePrivacyProtocol(true);
                    Application.initNetwork();
                    initAdSdk();
                }
            });
            privacyDialog = builder.create();
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd() {
        SplashAdManager.getInstance().showSplash(this, adContainer,
                new SplashAdManager.SplashListener() {
            @Override
            public void onError() {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    launchOrWaitNetwork();
                }
            }

            @Override
            public void onAdView(View adView) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    // A View can have only one parent, and addView throws IllegalStateException
                    // for a child that still has one, so it is detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }

                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onADDismissed() {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    // Dismissal goes through onAdReturned, which continues only while resumed and
                    // after status 4 was reported.
                    onAdReturned();
                }
            }

            @Override
            public void onADClicked() {
                adClicked = true;
            }

            @Override
            public void onAdClosed() {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
                    launchOrWaitNetwork();
                }
            }

            @Override
            public void onAdStatus(int adShowStatus) {
                adCountdown = adShowStatus;
            }
        });
    }

    /**
     * After onStop it only records the jump, and the next onResume runs it.
     */
    public final void jumpToNext() {
        if (!isVisible) {
            pendingJump = true;
            return;
        }

        // Logged-in users go to the main screen with this activity as context, others to the login
        // screen; either way ensureIdentity runs and the splash finishes.
        if (AppInfo.getInstance().isLoggedIn()) {
            QqChatLauncher.openMain(getActivity());
        } else {
            QqChatLauncher.openLogin();
        }
        TaskService.getInstance().ensureIdentity();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing a pending MSG_JUMP and clearing the static initCallback keep either from
        // reaching this activity after destruction; the anonymous callback holds a reference to
        // it.
        handler.removeMessages(MSG_JUMP);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        AdSdkInitializer.initCallback = null;
        SplashAdManager.getInstance().destroy2();
    }

    @Override
    public void onPause() {
        super.onPause();
        hasResumed = false;
    }

    @Override
    public void onResume() {
        // isVisible is set before the pending jump runs, so jumpToNext navigates instead of
        // deferring again.
        isVisible = true;
        if (pendingJump) {
            pendingJump = false;
            jumpToNext();
        } else if (hasResumed) {
            if (PrefKeys.isAgreePrivacyProtocol()) {
                onAdReturned();
            }
        }
        hasResumed = true;
        super.onResume();
    }

    public final void onAdReturned() {
        if (hasResumed) {
            // Example: status 4 with the activity resumed calls launchOrWaitNetwork; any other
            // status returns without navigating.
            if (adCountdown != 4) return;
            launchOrWaitNetwork();
        } else {
            hasResumed = true;
        }
    }

    /**
     * Jumps immediately when AdSdkInitializer.isAdEnabled() holds or there is no network. Otherwise it waits
     * for the stored callback, and the 6000 ms message caps the wait.
     */
    public final void launchOrWaitNetwork() {
        if (AdSdkInitializer.isAdEnabled()) {
            jumpToNext();
        } else {
            if (NetworkUtils.isConnected()) {

                // An existing callback is kept, not replaced; fail and success both jump on.
                if (AdSdkInitializer.initCallback == null) {
                    AdSdkInitializer.initCallback = new AdSdkInitializer.InitCallback() {
                        @Override
                        public void fail(String msg) {
                            jumpToNext();
                        }

                        @Override
                        public void success() {
                            jumpToNext();
                        }
                    };
                }
                // fall back to jumping on if the callback never fires
                handler.sendEmptyMessageDelayed(MSG_JUMP, 6000);
            } else {
                jumpToNext();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here so that jumps arriving after onStop are deferred through pendingJump.
        isVisible = false;
    }
}
