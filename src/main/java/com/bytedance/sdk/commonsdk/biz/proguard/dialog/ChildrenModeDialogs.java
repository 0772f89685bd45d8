/*
 * Shows the child-mode description dialog, then chains into a four-digit password dialog. The user
 * must tick an agreement row before continuing. Taps on the close, give-up, agreement row and OK
 * views all arrive in ChildrenDescDialog.onClick. OK is refused, with a shake, until the agree
 * icon is selected. When the password dialog reports a finished entry, child mode is switched on
 * through ChildModeManager with that password, and the caller's OnConfirmListener, if set,
 * receives it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.base.BaseDialog;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.widget.ClickURLSpan;

/**
 *    desc   : 儿童模式弹窗
 */
public class ChildrenModeDialogs {

    /**
     * Receives the password that was used to switch child mode on.
     */
    public interface OnConfirmListener {
        void onPasswordConfirmed(String password);
    }

    public static final class ChildrenDescDialog extends CommonUiDialog.CommonUiDialogBuilder<ChildrenDescDialog> {
        public LinearLayout llProtocol;
        public ImageView ivAgree;
        public TextView tvPrivacy;
        /**
         * Time in milliseconds of the last shake that actually ran; used to throttle startShake.
         */
        public long lastClickTimestamp;
        /**
         * May be null; it is checked before the password is passed on.
         */
        public OnConfirmListener listener;

        public ChildrenDescDialog(Context context, OnConfirmListener listener) {
            super(context);
            this.listener = listener;
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.dialog_children_desc);

            llProtocol = findViewById(R.id.ll_protocol);
            ivAgree = findViewById(R.id.iv_agree);
            tvPrivacy = findViewById(R.id.tv_privacy);

            // All four ids route to this builder's onClick; the agreement row's tap toggles the
            // agree icon.
            setOnClickListener(this, R.id.btn_dialog_custom_ok,
                    R.id.tv_close,
                    R.id.tv_give_up,
                    R.id.ll_protocol);

            // LinkMovementMethod is needed for the clickable span to receive taps.
            tvPrivacy.setText(getProtocolSpannableStr());
            tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * 是否选中协议 & 抖动
         */
        public final boolean checkAgree() {
            // The icon's selected state is the only record of agreement; onClick flips it on each
            // tap of the agreement row.
            boolean flag = ivAgree.isSelected();
            if (!flag) {
                startShake();
            }
            return flag;
        }

        public final SpannableStringBuilder getProtocolSpannableStr() {
            String content = StringUtils.getString(R.string.children_protocol, null);

            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // The span runs from index 0 to the full length, so a tap anywhere on the protocol
            // text opens the link.
            spannableString.setSpan(new ClickURLSpan("", "doudou://webView?url=https://pages.example/doudou/children_mode.html&title=儿童个人信息保护指引",  true, ColorUtils.getColor(R.color.color_234369)),
                    0,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableString;
        }

        /**
         * 抖动（同意）
         */
        public final void startShake() {
            // 防止快速点击View多次
            long now = System.currentTimeMillis();
            // A shake runs only if more than 500 ms have passed since the last one that ran. For
            // example, taps at t=1000 and t=1400 give one shake. The timestamp is updated only
            // when a shake starts.
            if (now - lastClickTimestamp > 500) {
                lastClickTimestamp = now;
                // CycleInterpolator(2) swings the row toward a 10 px offset and back twice over
                // 500 ms, ending at its starting position.
                llProtocol.animate()
                        .translationX(10)
                        .setInterpolator(new CycleInterpolator(2))
                        .setDuration(500)
                        .start();
            }

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_close) {
                dismiss();
            } else if (v.getId() == R.id.ll_protocol) {
                ivAgree.setSelected(!ivAgree.isSelected());

            } else if (v.getId() == R.id.tv_give_up) {
                dismiss();

            } else if (v.getId() == R.id.btn_dialog_custom_ok) {

                // Without agreement the dialog stays open; checkAgree has already triggered the
                // shake.
                if (!checkAgree()) {
                    return;
                }
                // The description dialog closes first; the password dialog is a separate window
                // built from the same context.
                dismiss();
                PasswordDialogs.PasswordDialog passwordDialog = new PasswordDialogs.PasswordDialog(getContext(), ResourceUtils.getString(this, R.string.children_pwd_title), ResourceUtils.getString(this, R.string.children_pwd_title_tip));
                // Auto-dismiss is off, so the listener below closes the password dialog itself, on
                // both completion and cancel.
                passwordDialog.dismissOnComplete = false;
                passwordDialog.listener = new PasswordDialogs.PasswordListener() {
                    @Override
                    public void onPasswordComplete(BaseDialog dialog, String password) {
                        dialog.dismiss();
                        ToastUtils.showShort(ResourceUtils.getString(ChildrenDescDialog.this, R.string.children_on_child_mode));
                        // Child mode is enabled with the entered password before the caller's
                        // listener is notified.
                        ChildModeManager.getInstance().openChildMode(getContext(), password);
                        OnConfirmListener listener = ChildrenDescDialog.this.listener;
                        if (listener != null) {
                            listener.onPasswordConfirmed(password);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                };
                passwordDialog.show();
            }

        }
    }
}
