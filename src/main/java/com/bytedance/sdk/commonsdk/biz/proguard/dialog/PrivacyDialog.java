/*
 * Builds a full-width privacy consent dialog whose clause text carries two clickable link spans
 * and whose disagree and agree buttons report to an optional PrivacyListener. Neither button
 * dismisses the dialog here; it stays open unless the listener closes the dialog it is passed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.widget.ClickURLSpan;

public class PrivacyDialog {

    public interface PrivacyListener {

        void onDisagree(BaseDialog dialog);

        void onAgree(BaseDialog dialog);
    }

    public static final class PrivacyDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<PrivacyDialog.PrivacyDialogBuilder> {

        public PrivacyListener listener;

        public TextView clauseView;

        public PrivacyDialogBuilder(Context context) {
            super(context);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_privacy);
            setAnimStyle(DialogTheme.ANIM_DEFAULT);
            // Back press may cancel, outside taps may not, and the background is not dimmed.
            setCancelable(true);
            setBackgroundDimEnabled(false);
            setCanceledOnTouchOutside(false);

            this.clauseView=findViewById(R.id.tv_clause_two);
            clauseView.setText(buildPrivacyContent());
            // Without LinkMovementMethod the ClickURLSpans would be drawn but would not respond to
            // taps.
            clauseView.setMovementMethod(LinkMovementMethod.getInstance());

            setOnClickListener(this,R.id.tv_disagree,R.id.tv_agree);
        }

        public final SpannableStringBuilder buildPrivacyContent() {
            String content = StringUtils.getString(R.string.privacy_content_1,null);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ClickURLSpan userAgreementUrlSpan = new ClickURLSpan("",
                    "doudou://webView?url=https://docs.app.example/user_protocol.html&title=\u7528\u6237\u534f\u8bae",
                    true,ColorUtils.getColor(R.color.color_234369));
            ClickURLSpan privacyUrlSpan = new ClickURLSpan("",
                    "doudou://webView?url=https://docs.app.example/privacy_policy.html&title=\u9690\u79c1\u6761\u6b3e",
                    true,ColorUtils.getColor(R.color.color_234369));

            // The spans use fixed character offsets into privacy_content_1, 57 to 63 and 63 to 69:
            // six characters each and adjacent. The resource text must be at least 69 characters
            // long or setSpan throws, and editing the text shifts what the spans cover.
            builder.setSpan(userAgreementUrlSpan,57,63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(privacyUrlSpan,63,69,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return builder;
        }
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_disagree) {
                // The listener may be null, in which case the tap does nothing.
                if (listener!=null){
                    listener.onDisagree(dialog);
                }
            }else if (view.getId() == R.id.tv_agree) {
                if (listener!=null){
                    listener.onAgree(dialog);
                }
            }
        }

        public PrivacyDialogBuilder setListener(PrivacyListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
