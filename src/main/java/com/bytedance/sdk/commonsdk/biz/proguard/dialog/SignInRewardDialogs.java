/*
 * Shows a non-cancelable sign-in reward dialog. It summarises the day count and the points earned
 * that day, and offers a continue button and a deny button. Deny only dismisses; continue
 * dismisses and then calls OnRewardListener.onContinueClick. Both button labels come from the task
 * service's sensitive config, and two foreground spans color the summary line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.doudou.widget.shape.view.ShapeTextView;
import com.calderia.cocoi007.R;

import java.util.List;

/**
 *    desc   : 签到奖励弹窗
 */
public class SignInRewardDialogs {

    public static final class SignInRewardDialog extends CommonUiDialog.CommonUiDialogBuilder<SignInRewardDialog> {

        /**
         * May be null; continue still dismisses without notifying anyone.
         */
        public OnRewardListener listener;
        public TextView tvRewardCloseTips;
        public ShapeTextView btnContinue;
        public TextView tvDoubleReward;

        public SignInRewardDialog(Context context, int dayIndex, List<Integer> daySignIn, OnRewardListener listener) {
            super(context);
            this.listener = listener;
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_new_sign_in);
            setCancelable(false);
            tvRewardCloseTips = findViewById(R.id.reward_close_extend_dialog_play_time_tips);
            tvDoubleReward = findViewById(R.id.tv_double_reward);
            btnContinue = findViewById(R.id.reward_close_extend_dialog_btn_continue);
            btnContinue.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_watch_ad_double_reward);
            tvDoubleReward.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_tomorrow_double_reward);
            // Deny has its own lambda and never reaches onClick.
            findViewById(R.id.reward_close_extend_dialog_btn_deny).setOnClickListener(v -> dismiss());
            setOnClickListener(this, R.id.reward_close_extend_dialog_btn_continue);
            // Points come from daySignIn[dayIndex - 1] only when dayIndex is at least 1 and within
            // the list size; otherwise 0 is shown. For example, with dayIndex 2 and list [10, 20,
            // 30] the line reads 20 points, while dayIndex 0 or 5 reads 0.
            String tipString = "已签到" + dayIndex + "天 获得" + ((daySignIn.size() >= dayIndex && dayIndex > 0) ? daySignIn.get(dayIndex - 1) : 0) + "智慧点";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(tipString);
            //设置字体的前景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.color_f33666));
            // The first span covers exactly the day digits, which start at index 3 after the
            // three-character prefix. For example, dayIndex 12 colors indices 3 to 5.
            spannableString.setSpan(foregroundColorSpan, 3, ("" + dayIndex).length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.color_f33666));
            // The second span starts one character after the day unit, at the space, and runs to
            // the end, covering the points and suffix. With dayIndex 12 it starts at index 6.
            spannableString.setSpan(foregroundColorSpan, ("" + dayIndex).length() + 4, tipString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRewardCloseTips.setText(spannableString);
        }

        @Override
        public void onClick(View v) {
            // Only the continue button is handled here; it dismisses before calling the listener.
            if (v.getId() == R.id.reward_close_extend_dialog_btn_continue) {
                dismiss();
                if (listener != null) {
                    listener.onContinueClick();
                }
            }
        }

        private void onDismissClick(View v) {
            dismiss();
        }

        public interface OnRewardListener {

            /**
             *  继续页面点击
             */
            void onContinueClick();
        }
    }
}
