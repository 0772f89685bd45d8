/*
 * Implements a numeric keypad dialog for entering a four-digit password. PasswordAdapter lays out
 * the twelve KEYS in a three-column grid, with a blank cell at position 9 and a delete cell at
 * position 11. PasswordDialog collects pressed digits in order and mirrors their count into the
 * PasswordView. Shortly after the fourth digit, it joins them and hands the string to
 * PasswordListener. The close button's click is wrapped for the single-click aspect; the aspect
 * later calls onClickBody, which dismisses if dismissOnComplete is set and reports onCancel.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick;
import com.doudou.base.BaseAdapter;
import com.doudou.base.BaseDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.aop.SingleClickAspect;
import com.calderia.cocoi007.base.BaseAppAdapter;
import com.calderia.cocoi007.widget.PasswordView;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.LinkedList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 支付密码弹窗
 */
public final class PasswordDialogs {

    public static final class PasswordAdapter extends BaseAppAdapter<String> {

        /** 普通item */
        public static final int TYPE_NORMAL = 0;
        /** 删除按钮 */
        public static final int TYPE_DELETE = 1;
        /** 空白占位条目 */
        public static final int TYPE_EMPTY = 2;

        public PasswordAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both non-digit cells use a plain holder with a fixed layout that binds no text.
            switch (viewType) {
                case TYPE_DELETE:
                    return new SimpleHolder(R.layout.pay_password_delete_item);
                case TYPE_EMPTY:
                    return new SimpleHolder(R.layout.pay_password_empty_item);
                default:
                    return new PasswordNormalHolder();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Grid positions are fixed to the KEYS order: 9 is the blank cell left of 0, and 11 is
            // the delete cell. Reordering KEYS requires changing these cases.
            switch (position) {
                case 9:
                    return TYPE_EMPTY;
                case 11:
                    return TYPE_DELETE;
                default:
                    return TYPE_NORMAL;
            }
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager(Context context) {
            // Three columns turn the twelve keys into a four-row pad.
            return new GridLayoutManager(getContext(), 3);
        }

        public final class PasswordNormalHolder extends BaseAdapter<?>.ViewHolder {

            public final TextView titleText;

            public PasswordNormalHolder() {
                super(R.layout.pay_password_normal_item);
                // The item layout's root must be a TextView, because itemView is cast directly.
                titleText = (TextView) itemView;
            }

            @Override
            public void onBindView(int position) {
                // Shows KEYS[position]. Only digit positions use this holder, so the empty entries
                // at 9 and 11 are never bound here.
                titleText.setText(getItem(position));
            }
        }
    }

    public static final class PasswordDialog extends BaseDialog.Builder<PasswordDialog>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Join-point descriptor shared by all instances, set once in the static initializer.
         */
        public static JoinPoint.StaticPart onClickStaticPart;
        /**
         * Filled by onClick with the SingleClick annotation on the first click, then reused.
         */
        public static Annotation onClickAnnotation;

        static {
            initJoinPoints();
        }

        /**
         * Index order matches grid positions 0 to 11; the empty strings sit under the blank and
         * delete cells.
         */
        public static final String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

        public final TextView titleText;
        public final ImageView closeButton;
        public final TextView subTitleText;
        public final TextView moneyText;
        public final PasswordView passwordView;
        public final RecyclerView keyboardList;

        public final PasswordAdapter keyboardAdapter;

        /**
         * Digits in press order; onItemClick never lets this grow beyond four entries.
         */
        public final LinkedList<String> pressedDigits = new LinkedList<>();

        /**
         * When true, both completion and the close button dismiss the dialog before the listener
         * is called.
         */
        public boolean dismissOnComplete = true;
        @Nullable
        public PasswordListener listener;

        /**
         * subTitle and price fill the sub-title and money texts. The title keeps the layout's text
         * until setTitleText or setTitleRes is called.
         */
        public PasswordDialog(Context context, String subTitle, String price) {
            super(context);
            setContentView(R.layout.pay_password_dialog);
            setCanceledOnTouchOutside(false);
            titleText = findViewById(R.id.tv_pay_title);
            closeButton = findViewById(R.id.iv_pay_close);
            subTitleText = findViewById(R.id.tv_pay_sub_title);
            moneyText = findViewById(R.id.tv_pay_money);
            passwordView = findViewById(R.id.pw_pay_view);
            keyboardList = findViewById(R.id.rv_pay_list);
            // Only the close button goes through onClick; keypad taps arrive through onItemClick.
            setOnClickListener(this, closeButton);

            keyboardAdapter = new PasswordAdapter(getContext());
            // Arrays.asList gives a fixed-size list backed directly by KEYS.
            keyboardAdapter.setData(Arrays.asList(KEYS));
            keyboardAdapter.setOnItemClickListener(this);
            keyboardList.setAdapter(keyboardAdapter);

            subTitleText.setText(subTitle);
            moneyText.setText(price);
        }

        /**
         * 初始化 AspectJ 的点击切入点
         */
        public static void initJoinPoints() {
            // Builds the static join-point descriptor that onClick passes to Factory.makeJP for
            // each click.
            Factory factory = new Factory("ChildrenPasswordDialog.java", PasswordDialog.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.bytedance.sdk.commonsdk.biz.proguard.af.g$b",
                            "android.view.View", "view", "", "void"), 157);
        }

        /**
         * 设置是否自动消失
         */
        public PasswordDialog setDismissOnComplete(boolean dismiss) {
            dismissOnComplete = dismiss;
            return this;
        }

        /**
         * 设置密码输入监听
         */
        public PasswordDialog setOnPasswordListener(PasswordListener listener) {
            this.listener = listener;
            return this;
        }

        public PasswordDialog setTitleText(CharSequence text) {
            titleText.setText(text);
            return this;
        }

        public PasswordDialog setTitleRes(@StringRes int id) {
            String text = ResourceUtils.getString(this, id);
            titleText.setText(text);
            return this;
        }

        public PasswordDialog setSubTitleText(CharSequence text) {
            subTitleText.setText(text);
            return this;
        }

        public PasswordDialog setSubTitleRes(@StringRes int id) {
            String text = ResourceUtils.getString(this, id);
            subTitleText.setText(text);
            return this;
        }

        public PasswordDialog setMoneyText(CharSequence text) {
            moneyText.setText(text);
            return this;
        }

        public PasswordDialog setMoneyRes(@StringRes int id) {
            String text = ResourceUtils.getString(this, id);
            moneyText.setText(text);
            return this;
        }

        /**
         * 点击事件经由单击切面转发到 {@link #onClickBody}
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            try {
                // A new join point is made for each click, with this builder as this and target
                // and the clicked view as argument.
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, point};
                // The closure captures the same builder, view and join point, so the aspect can
                // run onClickBody if it lets the click proceed.
                ProceedingJoinPoint proceedingPoint = new PasswordClickClosure(state).linkClosureAndJoinPoint(69648);
                Annotation annotation = onClickAnnotation;
                // Only the first click does the reflective lookup; later clicks reuse the cached
                // annotation.
                if (annotation == null) {
                    annotation = PasswordDialog.class.getDeclaredMethod("onClick", View.class)
                            .getAnnotation(SingleClick.class);
                    onClickAnnotation = annotation;
                }
                aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
            } catch (Throwable throwable) {
                // rethrow's unchecked generic cast lets any throwable, checked or not, leave
                // onClick as the same object without wrapping.
                throw rethrow(throwable);
            }
        }

        public static final void onClickBody(PasswordDialog builder, View v, JoinPoint point) {
            // Only the close button is handled; any other view reaching here does nothing.
            if (v == builder.closeButton) {
                // dismissOnComplete also governs the close button, so with it off, the dialog
                // stays up until the listener dismisses it.
                if (builder.dismissOnComplete) {
                    builder.dismiss();
                }
                PasswordListener listener = builder.listener;
                if (listener == null) {
                    return;
                }
                // Passes the builder's dialog field, giving the listener the window it may need to
                // close.
                listener.onCancel(builder.dialog);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The branch follows the tapped position's view type, so PasswordAdapter's position
            // rules decide between delete, blank and digit.
            switch (keyboardAdapter.getItemViewType(position)) {
                case PasswordAdapter.TYPE_DELETE:
                    // Delete on an empty entry is ignored.
                    if (pressedDigits.size() != 0) {
                        pressedDigits.removeLast();
                    }
                    break;
                case PasswordAdapter.TYPE_EMPTY:
                    break;
                default:
                    // Taps beyond four digits are not added. For example, pressing 1, 2, 3, 4 adds
                    // each, and the fourth makes the size 4.
                    if (pressedDigits.size() < 4) {
                        pressedDigits.add(KEYS[position]);
                    }
                    if (pressedDigits.size() == 4) {
                        // Completion runs 300 ms later; the indicator below has already been
                        // updated to four by then.
                        postDelayed(this::onPasswordFilled, 300);
                    }
                    break;
            }
            // Runs after every tap type, keeping the indicator's length equal to the number of
            // stored digits.
            passwordView.setPassWordLength(pressedDigits.size());
        }

        /**
         * Dismisses first if configured, then concatenates the stored digits in press order. For
         * example, taps 1, 0, 2, 4 give "1024".
         */
        private void onPasswordFilled() {
            if (dismissOnComplete) {
                dismiss();
            }
            StringBuilder password = new StringBuilder();
            for (String digit : pressedDigits) {
                password.append(digit);
            }
            if (listener == null) {
                return;
            }
            // Skipped when no listener is set; with dismissOnComplete false, the listener is
            // expected to close the dialog through this argument.
            listener.onPasswordComplete(dialog, password.toString());
        }
    }

    /**
     * Callbacks from PasswordDialog; both methods receive the dialog so the listener can close it.
     */
    public interface PasswordListener {
        /**
         * 密码输入完成
         */
        void onPasswordComplete(BaseDialog dialog, String password);

        /**
         * 取消输入
         */
        void onCancel(BaseDialog dialog);
    }
}
