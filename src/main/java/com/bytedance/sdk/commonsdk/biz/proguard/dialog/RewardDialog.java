/*
 * Shows a toast-styled reward message that the user cannot cancel and that closes itself 2000 ms
 * after it appears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

public class RewardDialog {

    public static final class RewardDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<RewardDialog.RewardDialogBuilder> implements BaseDialog.OnShowListener,Runnable {

        public int delayMillis=2*1000;

        public RewardDialogBuilder(Context context,String rewardMsg) {
            super(context);
            setContentView(R.layout.dialog_reward);
            setAnimStyle(android.R.style.Animation_Toast);

            setCancelable(false);
            setCanceledOnTouchOutside(false);
            TextView rewardView=findViewById(R.id.tv_reward);
            // A null or empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(rewardMsg)){
                rewardView.setText(rewardMsg);
            }

            addOnShowListener(this);
        }



        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            dismiss();
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The delay is read at show time, so delayMillis must be changed before the dialog
            // shows; run then dismisses only if the dialog is still showing.
            postDelayed(this, delayMillis);
        }
    }

}
