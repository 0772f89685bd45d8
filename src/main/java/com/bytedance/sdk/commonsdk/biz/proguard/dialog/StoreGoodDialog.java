/*
 * Builds a full-width dialog whose message comes from the task service's sensitive config. It has
 * a close button plus upload and go-store buttons that report to an optional StoreGoodListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.calderia.cocoi007.R;

public class StoreGoodDialog {

    public interface StoreGoodListener{

        void onUpload();

        void onGoStore();
    }

    public static final class StoreGoodDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<StoreGoodDialog.StoreGoodDialogBuilder> {

        public StoreGoodDialogBuilder(Context context, StoreGoodListener listener) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_store_good);

            FrameLayout layout = findViewById(R.id.fl_ad);

            TextView msgTextView = findViewById(R.id.tv_msg);
            // The config chain is read in the constructor, so getSensitiveConfig() and its
            // sensitive member must be non-null by then, or this throws NullPointerException.
            msgTextView.setText(TaskService.getInstance().getSensitiveConfig().sensitive.ai_good_comment_content);


            // The listener is captured per button and may be null; each handler checks it.
            findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
            findViewById(R.id.tv_upload).setOnClickListener(view -> onUploadClick(listener,view));
            findViewById(R.id.tv_go_store).setOnClickListener(view -> onGoStoreClick(listener,view));
        }


        private void onCloseClick(View view) {
            dismiss();
        }

        private void onUploadClick(StoreGoodListener listener,View view) {
            // Upload and go-store both dismiss before calling back; close only dismisses and never
            // touches the listener.
            dismiss();
            if(listener!=null) {
                listener.onUpload();
            }
        }

        private void onGoStoreClick(StoreGoodListener listener,View view) {
            dismiss();
            if(listener!=null){
                listener.onGoStore();
            }
        }

    }
}
