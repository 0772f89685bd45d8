/*
 * Shows a full-width permission prompt that back presses and outside touches cannot close. Its
 * agree and cancel buttons use fixed default labels unless the caller supplies its own. Both
 * buttons go through onClick, which wraps the tap in a join point and an
 * ApplyPermissionClickClosure and passes them to the single-click aspect. When the aspect
 * proceeds, onClickBody reports agree or cancel to the OnPermissionListener and then dismisses the
 * dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 权限申请弹窗
 */
public class PermissionDialogs {

    /**
     * 权限回调
     */
    public interface OnPermissionListener {

        /**
         * 权限授予
         */
        void onAgree();

        /**
         * 权限取消
         */
        void onCancel();
    }

    public static final class ApplyPermissionDialog extends CommonUiDialog.CommonUiDialogBuilder<ApplyPermissionDialog> {

        /**
         * Join-point descriptor built once in the static block and shared by every instance.
         */
        private static JoinPoint.StaticPart onClickStaticPart;
        /**
         * SingleClick annotation of onClick, looked up reflectively on the first click and cached.
         */
        private static Annotation onClickAnnotation;

        static {
            Factory factory = new Factory("PermissionDialogs.java", ApplyPermissionDialog.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    ApplyPermissionDialog.class.getName(), "android.view.View", "view", "", "void"), 60);
        }

        /**
         * May be null; onClickBody then only dismisses.
         */
        private final OnPermissionListener listener;

        public ApplyPermissionDialog(Context context, String title, String desc, OnPermissionListener listener) {
            // Supplies the default agree and cancel labels.
            this(context, title, desc, "同意去开启", "拒绝", listener);
        }

        public ApplyPermissionDialog(Context context, String title, String desc, String agree, String cancel, OnPermissionListener listener) {
            super(context);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setContentView(R.layout.apply_permission_dialog);
            setAnimStyle(DialogTheme.APPLY_PERMISSION);
            // Back presses and outside taps are both disabled, leaving the two buttons as the
            // user's way to close it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            ((TextView) findViewById(R.id.tv_desc)).setText(desc);
            ((TextView) findViewById(R.id.tv_cancel)).setText(cancel);
            ((TextView) findViewById(R.id.tv_agree)).setText(agree);
            this.listener = listener;
            setOnClickListener(R.id.tv_cancel, R.id.tv_agree);
        }

        /** Clicks pass through the single-click aspect to {@link #onClickBody}. */
        @SingleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                Annotation annotation = onClickAnnotation;
                if (annotation == null) {
                    annotation = ApplyPermissionDialog.class.getDeclaredMethod("onClick", View.class)
                            .getAnnotation(SingleClick.class);
                    onClickAnnotation = annotation;
                }
                // The closure holds this dialog, the view and the join point; the aspect decides
                // whether onClickBody runs.
                SingleClickAspect.aspectOf().aroundJoinPoint(new ApplyPermissionClickClosure(
                        new Object[]{this, view, point}).linkClosureAndJoinPoint(69648), (SingleClick) annotation);
            } catch (Throwable throwable) {
                // Unlike PasswordDialog, any throwable is wrapped in a new RuntimeException here.
                throw new RuntimeException(throwable);
            }
        }

        public static final void onClickBody(ApplyPermissionDialog dialog, View view, JoinPoint point) {
            // The listener is called before dismissal. Any view other than the two buttons, or a
            // null listener, leads only to dismiss.
            if (dialog.listener != null) {
                if (view.getId() == R.id.tv_agree) {
                    dialog.listener.onAgree();
                } else if (view.getId() == R.id.tv_cancel) {
                    dialog.listener.onCancel();
                }
            }
            dialog.dismiss();
        }
    }
}
