/*
 * Builds a full-width reward popup. It shows the given cash amount beside two labels read from the
 * task service's sensitive config, and either the take button or the close icon simply dismisses
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.calderia.cocoi007.R;

/**
 *    desc   : 新用户奖励弹窗
 */
public class NewUserRewardDialogs {

    public static final class NewUserRewardDialog extends CommonUiDialog.CommonUiDialogBuilder<NewUserRewardDialog> {

        public NewUserRewardDialog(Context context, int cash) {
            super(context);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_new_user_reward);
            setAnimStyle(DialogTheme.NEW_USER_REWARD);
            TextView tvCash = findViewById(R.id.tv_cash);
            TextView tvTip = findViewById(R.id.tv_tip);
            TextView tvMark = findViewById(R.id.tv_mark);
            tvMark.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_gold);
            tvTip.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_new_user_welfare);
            // cash is shown as the raw integer with no scaling, unlike the withdraw dialog, which
            // divides by 10000.
            tvCash.setText(String.valueOf(cash));
            // Taking the reward and closing behave the same: both only dismiss, with no callback
            // to the caller.
            setOnClickListener(v -> onDismissClick(v), R.id.tv_take, R.id.iv_close);
        }

        private void onDismissClick(View v) {
            dismiss();
        }
    }
}
