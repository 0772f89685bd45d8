/*
 * Provides a generic dialog builder with a title, a content container and cancel and confirm
 * buttons, all taken from one shared layout. Concrete dialogs extend it through the self-typed
 * parameter B, so every setter returns the subclass type for chaining. The constructor sets the
 * layout and caches its views, and the setters then fill those views in. autoDismiss decides
 * whether dismissIfEnabled actually closes the dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;

public final class CommonUiDialog {

    /**
     * B is the concrete subclass; the unchecked (B) this casts hold only if each subclass passes
     * itself as B.
     */
    public static class CommonUiDialogBuilder<B extends CommonUiDialogBuilder<?>> extends BaseDialog.Builder<B> {

        public final ViewGroup contentContainer;
        public final TextView titleView;
        public final TextView cancelView;
        public final TextView confirmView;
        public final View lineView;

        /**
         * Defaults to true; only dismissIfEnabled reads it.
         */
        public boolean autoDismiss;

        public CommonUiDialogBuilder(Context context) {
            super(context);
            autoDismiss = true;

            setContentView(R.layout.common_ui_dialog);
            setAnimStyle(DialogTheme.ANIM_DEFAULT);
            setGravity(Gravity.CENTER);

            contentContainer = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            lineView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(cancelView, confirmView);
        }

        public void dismissIfEnabled() {
            if (autoDismiss) {
                dismiss();
            }
        }

        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (B) this;
        }
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public B setCancel(CharSequence text) {
            cancelView.setText(text);
            // The divider shows only for non-empty text: null or empty text hides it with GONE, so
            // it takes no space.
            lineView.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }
        public B setCustomView(@LayoutRes int id) {
            // attachToRoot is false, so the view gets the container's layout params but is
            // attached only by the overload below.
            View view = LayoutInflater.from(getContext()).inflate(id, contentContainer, false);
            return setCustomView(view);
        }
        public B setCustomView(View view) {
            // Index 1 puts the view after the container's first child, so the container must
            // already hold at least one child.
            contentContainer.addView(view, 1);
            return (B) this;
        }
    }

}
