/*
 * Shows the withdraw-success dialog. It formats the cash amount, fills the title and tip from the
 * sensitive config, and reports a show event. A custom-scheme url may override the tip and button
 * text through its title and subTitle query parameters. A light image spins endlessly. The go
 * button dismisses and, when a url was given, hands it to SchemeDispatcher; the close icon only
 * dismisses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.report.EventReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.calderia.cocoi007.R;

import java.text.DecimalFormat;

/**
 *    desc   : 提现成功弹窗
 */
public class WithdrawDialogs {

    public static final class WithdrawSuccessDialog extends CommonUiDialog.CommonUiDialogBuilder<WithdrawSuccessDialog> {

        public ImageView lightIcon;
        public TextView cashText;
        public TextView tipText;
        public TextView titleText;
        public TextView goText;

        public WithdrawSuccessDialog(Context context, int cash, String url) {
            super(context);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_withdraw_success);
            cashText = findViewById(R.id.tv_cash);
            tipText = findViewById(R.id.tv_tip);
            goText = findViewById(R.id.tv_go);
            lightIcon = findViewById(R.id.iv_light);
            titleText = findViewById(R.id.tv_title);
            // cash is divided by 10000 and shown with one decimal. For example, 12345 gives 1.2,
            // 5000 gives 0.5, and 0 gives 0.0.
            String cashStr = new DecimalFormat("#0.0").format(cash / 10000f);
            cashText.setText(cashStr);
            tipText.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_good_comment_tip);
            titleText.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_withdraw_success);
            // The show event is reported during construction, before the dialog is actually shown.
            EventReporter.onWithdrawSuccessShow();
            // Overrides apply only to urls that pass DeviceCheckUtils.isCustomScheme. Any other
            // non-empty url keeps the config text but is still dispatched when go is tapped.
            if (!StringUtils.isEmpty(url) && DeviceCheckUtils.isCustomScheme(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getQueryParameterNames() != null) {
                    // Each parameter is checked separately, so a url may override only the tip,
                    // only the button text, or both.
                    if (uri.getQueryParameterNames().contains("title")) {
                        String title = uri.getQueryParameter("title");
                        tipText.setText(title);
                    }
                    if (uri.getQueryParameterNames().contains("subTitle")) {
                        String subTitle = uri.getQueryParameter("subTitle");
                        goText.setText(subTitle);
                    }
                }
            }
            // The url is captured exactly as passed, null or empty included; onGoClick checks it
            // before dispatching.
            goText.setOnClickListener(view -> onGoClick(url, view));
            RotateAnimation animation = new RotateAnimation(0 , 360,
                    Animation.RELATIVE_TO_SELF, 0.5f ,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn every 8 seconds, pivoting on the image centre.
            animation.setDuration(8000);
            animation.setInterpolator(new LinearInterpolator());//不停顿
            animation.setRepeatCount(Animation.INFINITE);//不断循环
            //开始播放动画
            lightIcon.startAnimation(animation);
            setOnClickListener(this, R.id.iv_close);
        }

        private void onGoClick(String url, View v) {
            // Closes through the base dismiss first, then dispatches the url.
            super.dismiss();
            if (!StringUtils.isEmpty(url)) {
                SchemeDispatcher.getOrCreate().dispatchUrl(url);
            }
        }

        public final boolean isDeepLink(String url) {
            return !StringUtils.isEmpty(url) && url.startsWith("doudou://");
        }

        @Override
        public void onClick(View v) {
            // Only the close icon is registered with this listener; go uses its own lambda.
            if (v.getId() == R.id.iv_close) {
                super.dismiss();
            }
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }
}
