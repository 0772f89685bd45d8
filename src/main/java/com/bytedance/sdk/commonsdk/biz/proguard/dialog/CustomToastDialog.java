/*
 * Builds a toast-styled dialog that shows a message with an OK button that dismisses it. The
 * builder registers itself as a show listener and is also a Runnable whose run closes the dialog
 * only while it is still showing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

public class CustomToastDialog {

    public static final class CustomToastDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<CustomToastDialog.CustomToastDialogBuilder> implements BaseDialog.OnShowListener, Runnable {

        public AppCompatTextView contentView;
        public int delayMillis = 3 * 1000;

        public CustomToastDialogBuilder(Context context, String message) {
            super(context);
            setContentView(R.layout.dialog_custom);
            setAnimStyle(android.R.style.Animation_Toast);
            this.contentView = findViewById(R.id.tv_content);
            this.contentView.setText(message);
            setOnClickListener(this, R.id.btn_dialog_custom_ok);
            addOnShowListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_dialog_custom_ok) {
                dismiss();
            }
        }

        @Override
        public void run() {
            // Guards against a run after the dialog has already closed, so dismiss is only called
            // on a showing dialog.
            if (!isShowing()) {
                return;
            }
            dismiss();
        }

        @Override
        public void onShow(BaseDialog dialog) {

        }
    }

}
