/*
 * Acts as the profile and settings page. It shows the stored avatar, name and user id, two
 * preference switches, the cache size and the child-mode state, and it routes each setting row's
 * click through onClick. Switch changes are written straight to PrefKeys in onCheckedChanged.
 * Clearing the cache and logging out each go through a confirm MessageDialog whose callback does
 * the work; the cache path clears memory on the calling thread, clears disk on a ThreadPools
 * thread, then refreshes the size shown. Child-mode rows open a password dialog to quit or a
 * description dialog to enable, and both paths refresh the row through updateChildModeView.
 */
package com.calderia.cocoi007.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ChildrenModeDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ContactServiceDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.MessageDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PasswordDialogs;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.calderia.cocoi007.manager.CacheManager;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bumptech.glide.Glide;
import com.doudou.base.BaseDialog;
import com.doudou.widget.layout.SettingBar;
import com.doudou.widget.view.SwitchButton;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.ui.activity.LoginActivity;

/**
 * Registers itself as the listener of both switches, so a single onCheckedChanged handles every
 * toggle by view id.
 */
public class MineFragment extends BaseAppFragment<BaseAppActivity>
        implements SwitchButton.OnCheckedChangeListener {

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TextView nameText;
    public ImageView headerImage;
    public SettingBar exitBar;
    public SettingBar accountBar;
    public SettingBar cacheBar;
    public SwitchButton pushSwitch;
    public SwitchButton adShowSwitch;
    public SettingBar childrenBar;
    public SettingBar userIdBar;
    public SettingBar storyBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    public void initView() {
        nameText = getView().findViewById(R.id.tv_name);
        headerImage = getView().findViewById(R.id.iv_header);
        exitBar = getView().findViewById(R.id.sb_setting_exit);
        accountBar = getView().findViewById(R.id.sb_setting_account);
        cacheBar = getView().findViewById(R.id.sb_setting_cache);
        pushSwitch = getView().findViewById(R.id.sb_setting_push);
        adShowSwitch = getView().findViewById(R.id.sb_setting_ad_show);
        childrenBar = getView().findViewById(R.id.sb_setting_children);
        userIdBar = getView().findViewById(R.id.sb_setting_userid);
        storyBar = getView().findViewById(R.id.sb_my_story);

        pushSwitch.setOnCheckedChangeListener(this);
        adShowSwitch.setOnCheckedChangeListener(this);

        setOnClickListener(R.id.sb_setting_account, R.id.sb_setting_update, R.id.sb_setting_feedback, R.id.sb_setting_about, R.id.sb_setting_cache, R.id.sb_setting_auto, R.id.sb_setting_exit,
                R.id.tv_back, R.id.sb_setting_service, R.id.sb_setting_children, R.id.sb_setting_invite_code,
                R.id.sb_hot_video, R.id.sb_my_story, R.id.sb_my_love, R.id.sb_setting_userid
        );
        // Filled from AppInfo once per view setup; only the cache size is read again later, in
        // onResume.
        userIdBar.setRightText(AppInfo.getInstance().getUserId());
        pushSwitch.setChecked(PrefKeys.isPersonalPushSwitch());
        adShowSwitch.setChecked(PrefKeys.isPersonalAdShow());
        // The avatar URL comes from AppInfo, and Glide crops the image to a circle.
        Glide.with(getContext())
                .load(AppInfo.getInstance().getAvatar())
                .circleCrop()
                .into(headerImage);
        nameText.setText(AppInfo.getInstance().getName());
        storyBar.setVisibility(View.VISIBLE);
        // Sets the child-mode text and colour to match the current state.
        updateChildModeView();

    }

    @Override
    public void initData() {
        // Needs cacheBar already bound by initView; onResume reads the size again.
        cacheBar.setRightText(CacheManager.getCacheSize(getContext()));
    }

    /**
     * {@link SwitchButton.OnCheckedChangeListener}
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Each switch id maps to its own PrefKeys setter, and the change is saved at once with no
        // confirm step.
        if (button.getId() == R.id.sb_setting_notify) {
            PrefKeys.setNotifySwitch(checked);
        } else if (button.getId() == R.id.sb_setting_push) {
            PrefKeys.setPersonalPushSwitch(checked);
        } else if (button.getId() == R.id.sb_setting_ad_show) {
            PrefKeys.setPersonalAdShow(checked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded guards getContext, which returns null once the fragment is detached.
        if (isAdded()) {
            cacheBar.setRightText(CacheManager.getCacheSize(getContext()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sb_setting_account) {
            QqChatLauncher.openAccountLogout();
        } else if (id == R.id.sb_setting_update) {
            // A false return from tryShowUpdate leads to the no-update toast.
            if (!TaskService.getInstance().tryShowUpdate(getActivity())) {
                ToastUtils.showShort(R.string.update_no_update);
            }
        } else if (id == R.id.sb_setting_feedback) {
            QqChatLauncher.openFeedback();
        } else if (id == R.id.sb_setting_about) {
            QqChatLauncher.openAbout();
        } else if (id == R.id.sb_setting_service) {
            new ContactServiceDialog.ContactServiceDialogBuilder(getActivity()).show();
        } else if (id == R.id.sb_setting_cache) {
            // The builder chain sets the title, message, confirm and cancel text; the real work is
            // in the callback and runs only on confirm.
            MessageDialog.Builder confirmBuilder = new MessageDialog.Builder(getActivity());
            confirmBuilder.titleView.setText(getString(R.string.common_kind_tips));
            MessageDialog.Builder messageBuilder = confirmBuilder.setMessageRes(R.string.clear_cache_tip);
            messageBuilder.confirmView.setText(getString(R.string.common_confirm));
            MessageDialog.Builder dialogBuilder = messageBuilder.setCancel(getString(R.string.common_cancel));
            dialogBuilder.callback = new MessageDialog.MessageDialogCallback() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    // appContext must be set here, before the executor runs clearDiskCache, which
                    // reads it from the background thread.
                    appContext = getActivity().getApplicationContext();
                    // 清除内存缓存(主线程执行)
                    Glide.get(appContext).clearMemory();
                    // 清除本地缓存(子线程执行)
                    ThreadPools.getExecutor().execute(this::clearDiskCache);
                }

                private Context appContext;

                // Runs on a ThreadPools thread because Glide's clearDiskCache must not run on the
                // main thread. The app's own cache is cleared first, and the bar refresh is then
                // queued through post rather than done directly from this task.
                private void clearDiskCache() {
                    CacheManager.clearCache(appContext);
                    // 清除本地缓存(子线程执行)
                    Glide.get(appContext).clearDiskCache();
                    // 刷新任务
                    post(this::refreshCacheBar);
                }

                // Reads the size after both clears, so the bar shows only what remains.
                private void refreshCacheBar() {
                    // 重新获取缓存并且显示
                    cacheBar.setRightText(CacheManager.getCacheSize(appContext));
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                }

            };
            dialogBuilder.show();
        } else if (id == R.id.sb_setting_exit) {
            MessageDialog.Builder confirmBuilder = new MessageDialog.Builder(getActivity());
            confirmBuilder.titleView.setText(getString(R.string.common_kind_tips));
            MessageDialog.Builder messageBuilder = confirmBuilder.setMessageRes(R.string.log_out_tip);
            messageBuilder.confirmView.setText(getString(R.string.common_confirm));
            MessageDialog.Builder dialogBuilder = messageBuilder.setCancel(getString(R.string.common_cancel));
            dialogBuilder.callback = new MessageDialog.MessageDialogCallback() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    // The local session is cleared first. The NovSdk logout runs only if the SDK
                    // started and reports a logged-in user, and its result is ignored, so the jump
                    // to login never waits for it.
                    AppInfo.getInstance().logout();
                    if (NovSdk.INSTANCE.isStartSuccess()) {
                        if (NovSdk.service() != null && NovSdk.service().isLogin()) {
                            NovSdk.service().logout(new INovCallback<DJXUser>() {
                                @Override
                                public void onSuccess(DJXUser data, @Nullable DJXOthers others) {
                                    // do nothing
                                }

                                @Override
                                public void onError(@NonNull DJXError error) {
                                    // do nothing
                                }
                            });
                        }
                    }
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                    // Back from LoginActivity cannot return to this logged-out screen.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    finish();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                }
            };
            dialogBuilder.show();
        } else if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.sb_setting_children) {
            // One row toggles both ways: when child mode is enabled it opens the password check to
            // quit, and when disabled it starts the enable flow.
            if (ChildModeManager.getInstance().isEnabled(getContext())) {
                showQuitChildModeDialog();
            } else {
                showSetChildPwdDialog();
            }
        } else if (id == R.id.sb_setting_userid) {
            // Copies the raw user id and invite code, unlike the grouped invite code shown on the
            // invite page.
            ClipboardUtils.copyText(AppInfo.getInstance().getUserId());
            ToastUtils.showShort(getString(R.string.copy_success));
        } else if (id == R.id.sb_setting_invite_code) {
            ClipboardUtils.copyText(AppInfo.getInstance().getInviteCode());
            ToastUtils.showShort(getString(R.string.copy_success));
        } else if (id == R.id.sb_hot_video) {
            QqChatLauncher.openHotVideo();
        } else if (id == R.id.sb_my_story) {
            QqChatLauncher.openMyStory();
        } else if (id == R.id.sb_my_love) {
            QqChatLauncher.openMyPraise();
        }
    }
    /**
     * 更新儿童模式设置视图
     */
    public final void updateChildModeView() {
        // Shows the open text in green when child mode is enabled and the close text in grey
        // otherwise; called at view setup and after either child-mode dialog.
        boolean isEnabled = ChildModeManager.getInstance().isEnabled(getContext());
        childrenBar.setRightText(getString(isEnabled ? R.string.children_mode_open : R.string.children_mode_close));
        childrenBar.setRightTextColor(getResources().getColor(isEnabled ? R.color.color_4bd763 : R.color.black60));
    }

    /**
     * 显示退出儿童模式对话框
     */
    public final void showQuitChildModeDialog() {
        PasswordDialogs.PasswordDialog builder = new PasswordDialogs.PasswordDialog(getActivity(),
                getString(R.string.children_close_pwd_title),
                getString(R.string.children_close_pwd_title_tip));
        // Keeps the dialog open after entry so that a wrong password can be retried; the success
        // branch dismisses it itself.
        builder.dismissOnComplete = false;
        builder.listener = new PasswordDialogs.PasswordListener() {
            @Override
            public void onPasswordComplete(BaseDialog dialog, String password) {
                // A true result from closeChildMode is treated as a correct password; on false the
                // dialog stays open with an error toast.
                if (ChildModeManager.getInstance().closeChildMode(getContext(), password)) {
                    // 密码正确
                    Toast.makeText(getContext(), getString(R.string.children_quit_child_mode), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    // 更新 UI
                    updateChildModeView();
                } else {
                    // 密码错误
                    ToastUtils.showShort(getString(R.string.children_pwd_wrong));
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
            }
        };

        builder.show();
    }

    /**
     * 显示设置儿童模式密码对话框
     */
    public final void showSetChildPwdDialog() {
        // Refreshes the row whatever result the dialog reports, since updateChildModeView re-reads
        // the state from ChildModeManager.
        new ChildrenModeDialogs.ChildrenDescDialog(getActivity(), result -> {
            updateChildModeView();
        }).show();
    }
}
