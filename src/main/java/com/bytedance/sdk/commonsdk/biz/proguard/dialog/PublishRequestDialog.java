/*
 * Builds a full-width, bottom-anchored notice dialog whose know and close buttons both simply
 * dismiss it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calderia.cocoi007.R;

public class PublishRequestDialog {

    public static final class PublishRequestDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<PublishRequestDialog.PublishRequestDialogBuilder> {

        public PublishRequestDialogBuilder(Context context) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_publish_request);
            // Gravity.BOTTOM overrides the CENTER gravity set by the common builder.
            setGravity(Gravity.BOTTOM);


            // Both views are looked up in dialog_publish_request, which must contain tv_know and
            // iv_close, or findViewById returns null and setOnClickListener throws.
            findViewById(R.id.tv_know).setOnClickListener(view -> onKnowClick(view));
            findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        }


        private void onKnowClick(View view) {
            dismiss();

        }

        private void onCloseClick(View view) {
            dismiss();
        }

    }
}
