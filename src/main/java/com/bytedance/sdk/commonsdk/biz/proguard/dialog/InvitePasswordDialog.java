/*
 * Builds an invite dialog with close, copy-word and QR-code actions reported to an optional
 * InvitePasswordListener set through setListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;

import com.calderia.cocoi007.R;

public class InvitePasswordDialog {

    public interface InvitePasswordListener {

        void onQrCodeClick();

        void onClose();

        void onCopyWord();
    }

    public static final class InvitePasswordDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<InvitePasswordDialog.InvitePasswordDialogBuilder> {

        public InvitePasswordListener listener;
        public InvitePasswordDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_invite_password);

            // The listener is read at click time, so setListener may be called after construction;
            // copy and QR taps before that find a null listener and do nothing further.
            findViewById(R.id.tv_close).setOnClickListener(view -> onCloseClick(view));
            findViewById(R.id.tv_copy_word).setOnClickListener(view -> onCopyWordClick(view));
            findViewById(R.id.tv_qr_code).setOnClickListener(view -> onQrCodeClick(view));
        }


        private void onCopyWordClick(View view) {
            dismiss();
            if (listener!=null){
                listener.onCopyWord();
            }
        }

        /**
         * Unlike the other two actions, the QR-code tap does not dismiss, so the dialog stays open
         * while the listener handles it.
         */
        private void onQrCodeClick(View view) {
            if (listener!=null){
                listener.onQrCodeClick();
            }

        }

        private void onCloseClick(View view) {
            dismiss();
        }

        public InvitePasswordDialogBuilder setListener(InvitePasswordDialog.InvitePasswordListener listener) {
            this.listener = listener;
            return this;
        }
    }

}
