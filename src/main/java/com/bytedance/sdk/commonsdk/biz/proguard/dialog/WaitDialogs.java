/*
 * Provides a lightweight loading dialog with no background dim, a toast-style animation, no
 * outside-touch cancel, and an optional message line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

/**
 *    desc   : 等待弹窗
 */
public final class WaitDialogs {

    public static final class WaitDialog extends BaseDialog.Builder<WaitDialog> {

        public final TextView messageText;

        public WaitDialog(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCanceledOnTouchOutside(false);
            messageText = findViewById(R.id.tv_wait_message);
        }

        public WaitDialog setMessage(CharSequence message) {
            messageText.setText(message);
            // A null message hides the text view completely; any non-null message makes it visible
            // again.
            messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public WaitDialog setMessageRes(@StringRes int id) {
            // Resolves the string resource, then follows setMessage's visibility rule.
            return setMessage(ResourceUtils.getString(this, id));
        }
    }
}
