/*
 * Shows the invite page: the user's invite code grouped for reading, a rule text from the
 * sensitive config, and invite statistics that RewardService reloads on every resume. Copy, share
 * and detail buttons all go through onClick, and every share button opens an InvitePasswordDialog
 * through shareInvite, differing only in the isWechat flag. The dialog's listener can copy the
 * invite text and hand it to WeChat or the QQ app. When the device is online and storage
 * permission is granted, it can instead download the QR image with Glide and save it to the album.
 * The shareDialog field holds the latest dialog so that the save path can close it.
 */
package com.calderia.cocoi007.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.InvitePasswordDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ImageUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.SimpleCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.InviteRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper;
import com.doudou.widget.view.ZoomImageView;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.base.BaseAppFragment;
import com.calderia.cocoi007.http.Result;
import com.umeng.socialize.ShareAction;

import java.text.DecimalFormat;

public class InviteFragment extends BaseAppFragment {

    /**
     * Built once at class load: the base comes from the cocoi007.mediaUrl system property, or the
     * given default when that property is unset, and the fixed image path is appended.
     */
    public static final String QR_IMAGE_URL = System.getProperty("cocoi007.mediaUrl", "https://media.example") + "/invite/qr_invite_apk.png";

    public static InviteFragment newInstance() {
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Replaced with a fresh builder on each shareInvite call, so dismissDialog only acts on the
     * most recently opened dialog; null until the first share.
     */
    public InvitePasswordDialog.InvitePasswordDialogBuilder shareDialog;
    /**
     * Created in initData and used by the QR-code action, so it must exist before any share dialog
     * can reach onQrCodeClick.
     */
    public PermissionHelper permissionHelper;
    public TextView makeCenterView;
    public ZoomImageView headerImage;
    public AppCompatTextView inviteCodeView;
    public TextView descRuleView;
    public TextView moreRewardsView;
    public TextView makeMoneyView;
    public TextView totalGoldView;
    public TextView invitePeopleView;
    public TextView unRewardPeopleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_invite;
    }

    @Override
    public void initData() {
        // 初始化存储权限请求工具
        permissionHelper = new PermissionHelper();
    }

    @Override
    public void initView() {
        makeCenterView = getView().findViewById(R.id.tv_make_center);
        headerImage = getView().findViewById(R.id.iv_header);
        inviteCodeView = getView().findViewById(R.id.tv_invite_code);
        descRuleView = getView().findViewById(R.id.tv_desc_rule);
        moreRewardsView = getView().findViewById(R.id.tv_more_rewards);
        makeMoneyView = getView().findViewById(R.id.tv_make_money);
        totalGoldView = getView().findViewById(R.id.tv_total_gold);
        invitePeopleView = getView().findViewById(R.id.tv_invite_people);
        unRewardPeopleView = getView().findViewById(R.id.tv_un_reward_people);

        // Shows the code in groups of three, e.g. ABCDEFG becomes ABC DEF G; see
        // getFormattedInviteCode.
        inviteCodeView.setText(getFormattedInviteCode());
        setOnClickListener(R.id.tv_copy,R.id.tv_share_wechat,R.id.iv_immediately_invite,R.id.tv_share_qq,R.id.tv_setting, R.id.tv_go_invite, R.id.tv_jump_detail, R.id.tv_go_detail);
        // The rule text is read from the sensitive config held by TaskService rather than from
        // string resources.
        descRuleView.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_invite_rule_desc);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            // Copies the displayed, grouped text; trim drops only the trailing space that grouping
            // adds when the length is a multiple of three, so the inner spaces stay in the
            // clipboard.
            ClipboardUtils.copyText(inviteCodeView.getText().toString().trim());
            ToastUtils.showShort(R.string.copy_success);
        } else if (v.getId() == R.id.tv_share_wechat || v.getId() == R.id.tv_go_invite || v.getId() == R.id.iv_immediately_invite) {
            // The WeChat, go-invite and immediate-invite buttons all share to WeChat; only the QQ
            // button passes false.
            shareInvite(true);
        } else if (v.getId() == R.id.tv_share_qq) {
            shareInvite(false);
        } else if (v.getId() == R.id.tv_setting) {
            QqChatLauncher.openSetting();
        } else if (v.getId() == R.id.tv_jump_detail || v.getId() == R.id.tv_go_detail) {
            QqChatLauncher.openInviteList();
        }
    }

    /**
     * Guarded so that it does nothing when no dialog has been opened yet or the dialog is already
     * closed; called after a save succeeds or when the device is offline.
     */
    public final void dismissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 保存邀请二维码
     */
    public final void saveQrImage() {
        // Downloads the QR image as a Bitmap. Saving, the toast and closing the dialog happen only
        // when Glide delivers the resource; on a load failure nothing is done.
        GlideHelper.getAppManager(getContext()).asBitmap()
                .load(QR_IMAGE_URL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 生产文件保存路径
                        ImageUtils.saveToAlbum(resource, Bitmap.CompressFormat.PNG);
                        // 显示结果
                        ToastUtils.showShort(R.string.save_success);

                        dismissDialog();
                    }
                });
    }

    /**
     * Returns an empty string for a null or empty code. Otherwise it trims the code and inserts a
     * space after every full group of three characters.
     */
    public final String getFormattedInviteCode() {
        String code = AppInfo.getInstance().getInviteCode();
        String formatted = "";
        if (!StringUtils.isEmpty(code)) {
            String code2 = code.trim();
            // Example: ABCDEF becomes "ABC DEF " with a trailing space, because the last full
            // group also gets one.
            formatted = code2.replaceAll("(.{3})", "$1 ");
        }
        return formatted;
    }

    /**
     * Converts gold to yuan at 10000 gold per yuan with one decimal place, e.g. 12345 gives 1.2345
     * and is shown as 1.2; zero or negative amounts return 0 without formatting.
     */
    public String formatGold(int goldAmount) {
        if (goldAmount <= 0) {
            return "0";
        }
        float yuanValue = goldAmount / 10000.0f;
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(yuanValue);
    }

    public final void loadInviteStats() {
        // requestKey comes from the base fragment. Both callbacks return early when the fragment
        // is no longer attached, because the response can arrive after the fragment has left.
        RewardService.getInstance().getInvite(requestKey, new SimpleCallBack<String>() {
            @Override
            public void onError(ErrorInfo e) {
                if (!isAdded()) {
                    return;
                }
                totalGoldView.setText("0元");
                invitePeopleView.setText("0人");
                unRewardPeopleView.setText("0人");
            }

            @Override
            public void onSuccess(String s) {
                if (!isAdded()) {
                    return;
                }
                // A parsed result that is not ok is shown the same way as a network error: all
                // three counters reset to zero.
                Result<InviteRecord> result = JsonUtils.parseResult(s, InviteRecord.class);
                if (result.isOk()) {
                    totalGoldView.setText(formatGold(result.data.totalGold) + "元");
                    invitePeopleView.setText(result.data.invitePeople + "人");
                    // The pending count is invited minus rewarded, e.g. 5 invited and 3 rewarded
                    // shows 2人.
                    unRewardPeopleView.setText((result.data.invitePeople - result.data.rewardPeople) + "人");
                } else {
                    totalGoldView.setText("0元");
                    invitePeopleView.setText("0人");
                    unRewardPeopleView.setText("0人");
                }
            }
        });
    }

    /**
     * Builds the text that is copied and shared: the configured prefix, the raw ungrouped invite
     * code, and a closing 】 bracket.
     */
    public final String buildInviteText() {
        String subtext = TaskService.getInstance().getSensitiveConfig().sensitive.ai_invite_code_content;
        String inviteCode = AppInfo.getInstance().getInviteCode();
        return subtext + inviteCode + "】";
    }

    /**
     * isWechat picks the target app for the copy action and the wording of its toast; the dialog
     * and the QR action are the same for both.
     */
    public final void shareInvite(boolean isWechat) {
        shareDialog = new InvitePasswordDialog.InvitePasswordDialogBuilder(getActivity());
        InvitePasswordDialog.InvitePasswordListener listener = new InvitePasswordDialog.InvitePasswordListener() {
            @Override
            public void onQrCodeClick() {
                // When offline, the QR path shows a network error and closes the dialog instead of
                // asking for permission.
                if (NetworkUtils.isConnected()) {
                    // saveQrImage runs only through the granted callback; the return keeps the
                    // offline toast and dismiss from running on this path.
                    permissionHelper.requestStoragePermission(getActivity(),
                            StringUtils.getString(R.string.apply_storage_permission_title, null),
                            StringUtils.getString(R.string.apply_storage_permission_desc, null),
                            this::onStoragePermissionGranted);
                    return;
                }
                ToastUtils.showShort(getString(R.string.common_network_error));

                dismissDialog();
            }

            @Override
            public void onClose() {
                // Closing the dialog opens the invite list through QqChatLauncher.
                QqChatLauncher.openInviteList();
            }

            @Override
            public void onCopyWord() {
                // The clipboard is filled first, so the text is available even if the target app
                // cannot be opened.
                ClipboardUtils.copyText(buildInviteText());
                ToastUtils.showShort("已复制，快去" + (isWechat ? "微信" : "QQ") + "粘贴邀请好友吧~");

                if (isWechat) {
                    ShareAction shareAction = new ShareAction(getActivity());
                    shareAction.withText(buildInviteText());
                    // WeChat receives the same text through ShareAction as well as through the
                    // clipboard.
                    SocialManager.share(getActivity(), SharePlatform.WECHAT, shareAction);
                } else {
                    // 检查 QQ 是否安装
                    // QQ 包名
                    String QQ_PKG_NAME = "com.tencent.mobileqq";
                    // If the QQ app is not installed, nothing is launched beyond the toast.
                    // Otherwise its launch intent opens the app, where the copied text can be
                    // pasted.
                    if (com.blankj.utilcode.util.AppUtils.isAppInstalled(QQ_PKG_NAME)) {
                        // 跳转 QQ 首页
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(QQ_PKG_NAME);
                        startActivity(intent);
                    }

                }

            }

            private void onStoragePermissionGranted() {
                saveQrImage();
            }
        };
        shareDialog.listener = listener;
        shareDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats reload on every resume, so returning from the invite list or from a share shows
        // fresh counts.
        loadInviteStats();
    }
}
