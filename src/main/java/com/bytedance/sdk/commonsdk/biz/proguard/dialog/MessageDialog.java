/*
 * Builder for a text message dialog with confirm and cancel buttons whose create refuses an empty
 * message. Both buttons first run dismissIfEnabled and then forward the dialog to an optional
 * MessageDialogCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog{


    /**
     * Receives the dialog after dismissIfEnabled has run for the tapped button.
     */
    public interface MessageDialogCallback{
        void onConfirm(BaseDialog dialog);
        void onCancel(BaseDialog dialog);
    }
    public static final class Builder
            extends CommonUiDialog.CommonUiDialogBuilder<Builder> {

        public final TextView messageView;
        /**
         * May stay null; button taps then only dismiss.
         */
        @Nullable
        public  MessageDialogCallback callback;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.message_dialog);
            messageView = findViewById(R.id.tv_message_message);
        }
        /**
         * 必填部分校验
         */
        @Override
        public BaseDialog create() {
            // Text is checked at create time, so setMessage("") followed by create throws
            // IllegalArgumentException.
            if ("".equals(messageView.getText().toString()))
                throw new IllegalArgumentException("Dialog message not null");
            return super.create();
        }
        public Builder setMessageRes(@StringRes int id) {
            // The string is resolved through ResourceUtils with this builder, then shown like
            // setMessage.
            String s =  ResourceUtils.getString(this, id);
            messageView.setText(s);
            return this;
        }
        public Builder setMessage(CharSequence msg) {
            messageView.setText(msg);
            return this;
        }
        /**
         * Dismissal runs before the callback, so callbacks see a dialog that is already closing;
         * clicks on other view ids are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ui_confirm) {
                dismissIfEnabled();
                if (callback == null)
                    return;
                callback.onConfirm(dialog);
            } else if (v.getId() == R.id.tv_ui_cancel) {
                dismissIfEnabled();

                if (callback == null)
                    return;
                callback.onCancel(dialog);
            }
        }
        public Builder setCallback(MessageDialogCallback dialogCallback) {
            this.callback = dialogCallback;
            return this;
        }
    }
}
