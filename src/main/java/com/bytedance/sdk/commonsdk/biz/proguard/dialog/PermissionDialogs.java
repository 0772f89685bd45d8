package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.calderia.cocoi007.R;

/**
 *    desc   : 权限申请弹窗
 */
public class PermissionDialogs {

    /**
     * 权限回调
     */
    public interface OnPermissionListener {

        /**
         * 权限授予
         */
        void onAgree();

        /**
         * 权限取消
         */
        void onCancel();
    }

    public static final class ApplyPermissionDialog extends CommonUiDialog.CommonUiDialogBuilder<ApplyPermissionDialog> {

        public ApplyPermissionDialog(Context context, String title, String desc, OnPermissionListener listener) {
            this(context, title, desc, "同意去开启", "拒绝", listener);
        }

        public ApplyPermissionDialog(Context context, String title, String desc, String agree, String cancel, OnPermissionListener listener) {
            super(context);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.apply_permission_dialog);
            setAnimStyle(DialogTheme.APPLY_PERMISSION);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            ((TextView) findViewById(R.id.tv_desc)).setText(desc);
            ((TextView) findViewById(R.id.tv_cancel)).setText(cancel);
            ((TextView) findViewById(R.id.tv_agree)).setText(agree);
            findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            });
            findViewById(R.id.tv_agree).setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            });
        }
    }
}
