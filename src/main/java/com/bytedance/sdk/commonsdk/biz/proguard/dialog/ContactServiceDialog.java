/*
 * Builds a full-width dialog with a cancel button and an OK button; OK calls QqChatLauncher.launch
 * when SocialManager reports SharePlatform.QQ installed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager;
import com.calderia.cocoi007.R;

public class ContactServiceDialog {

    public static final class ContactServiceDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<ContactServiceDialog.ContactServiceDialogBuilder> {

        public ContactServiceDialogBuilder(Context context) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Replaces the common layout with dialog_contact_service, so tv_cancel and tv_ok below
            // are looked up in it.
            setContentView(R.layout.dialog_contact_service);
            setAnimStyle(DialogTheme.ANIM_SECONDARY);

            setOnClickListener(this,R.id.tv_cancel,R.id.tv_ok);
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_cancel) {
                dismiss();
            }else if (view.getId() == R.id.tv_ok) {
                // Dismisses before the install check, so the dialog closes on both outcomes; when
                // not installed it only shows a short toast and returns.
                dismiss();
                if(!SocialManager.isInstalled(getContext(), SharePlatform.QQ)){
                    ToastUtils.showShort("未安装QQ");
                    return;
                }
                QqChatLauncher.launch(getContext());
            }
        }
    }
}
