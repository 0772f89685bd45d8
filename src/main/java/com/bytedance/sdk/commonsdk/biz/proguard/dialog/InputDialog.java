/*
 * Builds a text-input dialog on top of the common builder: the input field is added into the
 * content container, and confirm or cancel taps report the text or the cancellation to an optional
 * InputListener. Clicks do not run directly. onClick wraps the builder, the view and a join point
 * into a ClickAroundClosure and hands it, with the method's @SingleClick annotation, to
 * SingleClickAspect's around advice; handleClick runs only when that advice proceeds. The
 * keyboard's done action takes the same onClick path, and the soft keyboard opens 500 ms after the
 * dialog shows.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.KeyboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick;
import com.doudou.base.BaseDialog;
import com.doudou.widget.view.RegexEditText;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.aop.SingleClickAspect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class InputDialog {

    public interface InputListener {

        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, String content);
    }

    public static final class InputDialogBuilder extends CommonUiDialog.CommonUiDialogBuilder<InputDialog.InputDialogBuilder> implements BaseDialog.OnShowListener, TextView.OnEditorActionListener {

        public final RegexEditText inputView;

        @Nullable
        public InputListener listener;

        public InputDialogBuilder(Context context) {
            super(context);
            // Adds input_dialog into the common content container instead of replacing the layout,
            // so the title and buttons stay; inputView can only be looked up after this.
            setCustomView(R.layout.input_dialog);

            inputView = findViewById(R.id.tv_input_message);
            inputView.setOnEditorActionListener(this);
            addOnShowListener(this);
        }

        public InputDialogBuilder setHint(@StringRes int id) {
            String text = ResourceUtils.getString(this, id);
            inputView.setHint(text);
            return this;
        }

        public InputDialogBuilder setHint(CharSequence hint) {
            inputView.setHint(hint);
            return this;
        }

        public InputDialogBuilder setInput(@StringRes int id) {
            return setInput(ResourceUtils.getString(this, id));
        }

        public InputDialogBuilder setInput(CharSequence text) {
            inputView.setText(text);
            Editable editable = inputView.getText();
            if (editable == null) {
                return this;
            }
            // Moves focus and the cursor to the end only for non-empty text: for "abc", length 3
            // gives setSelection(3); empty or null text returns without requesting focus.
            int length = editable.length();
            if (length <= 0) {
                return this;
            }
            inputView.requestFocus();
            inputView.setSelection(length);
            return this;
        }

        public InputDialogBuilder setInputRegex(String regex) {
            inputView.setInputRegex(regex);
            return this;
        }

        public InputDialogBuilder setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Static description of onClick's execution join point, built once when the class loads
         * and shared by every builder.
         */
        public static JoinPoint.StaticPart joinPointStaticPart;

        static {
            Factory factory = new Factory("InputDialog.java", InputDialogBuilder.class);
            joinPointStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.bytedance.sdk.commonsdk.biz.proguard.af.t$a", "android.view.View", "view", "", "void"), 88);
        }
        /**
         * Body the aspect reaches when it proceeds; ids other than confirm and cancel are ignored.
         */
        public static final void handleClick(InputDialogBuilder builder, View view, JoinPoint joinPoint) {
            // 点击了确定按钮
            if (view.getId() == R.id.tv_ui_confirm) {
                // Dismissal, subject to autoDismiss, happens before the null-listener check, so
                // the dialog closes even without a listener.
                builder.dismissIfEnabled();
                if (builder.listener == null) {
                    return;
                }
                Editable editable = builder.inputView.getText();
                // A null Editable is reported as an empty string, so onConfirm never receives null
                // content.
                builder.listener.onConfirm(builder.dialog, editable != null ? editable.toString() : "");
                // 点击了取消按钮
            } else if (view.getId() == R.id.tv_ui_cancel) {
                builder.dismissIfEnabled();
                InputListener listener = builder.listener;
                if (listener == null) {
                    return;
                }
                listener.onCancel(builder.dialog);
            }
        }
        public static Annotation annotationCache;
        @SingleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint.StaticPart staticPart=joinPointStaticPart;
                Object[] args = new Object[]{this,view, Factory.makeJP(staticPart,this,this,view)};
                ClickAroundClosure closure= new ClickAroundClosure(args);
                ProceedingJoinPoint joinPoint=closure.linkClosureAndJoinPoint(69648);
                SingleClickAspect aspect = com.calderia.cocoi007.aop.SingleClickAspect.aspectOf();
                Annotation    annotation=annotationCache;
                if(annotation==null){
                    Method method = InputDialogBuilder.class.getDeclaredMethod("onClick", View.class);
                    annotation = method.getAnnotation(SingleClick.class);
                    annotationCache=annotation;
                }
                aspect.aroundJoinPoint(joinPoint, (SingleClick) annotation);
            } catch (Throwable throwable) {
                // Any throwable, including checked ones such as NoSuchMethodException from the
                // reflection lookup, is rethrown unchanged.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // 延迟弹出输入法
            postDelayed(() -> {
                // 弹出输入法并显示
                KeyboardUtils.showKeyboard(InputDialogBuilder.this, inputView);
            }, 500);
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Routes the done key through onClick, so it gets the same single-click handling
                // and confirm behaviour as a tap; true consumes the action, and any other action
                // returns false for default handling.
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // Erasure makes the cast to T unchecked, so the original throwable is thrown as is;
            // the RuntimeException return type only lets callers write throw sneakyThrow(...).
            throw (T) throwable;
        }
    }

}
