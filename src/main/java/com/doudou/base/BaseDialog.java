/*
 * A Builder collects a content view, theme, window settings and listeners. create then makes a
 * BaseDialog from them, and applyWindow writes size, gravity, animation and dim into its window.
 * After that, most setters also push the new value into the live dialog. The dialog keeps its own
 * show and dismiss listener lists and fans the framework's single show and dismiss callbacks out
 * to them. show creates the dialog on first use and skips showing when the owning activity is
 * finishing or destroyed. The builder also serves as the context, resource, keyboard and handler
 * host for dialog code.
 */
package com.doudou.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ContextHost;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.HandlerHost;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.HandlerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.KeyboardHost;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.KeyboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog whose window (gravity, size, animation, dim) is set up by {@link Builder}, with lists of
 * show and dismiss listeners that receive this dialog.
 */
public class BaseDialog extends Dialog {

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The framework holds one show listener and one dismiss listener, and both are taken here;
        // replacing them through Dialog's own setters would stop these lists from being called.
        super.setOnShowListener(d -> {
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException; listeners added then are called only on the next
            // show.
            for (OnShowListener l : new ArrayList<>(showListeners)) {
                l.onShow(this);
            }
        });
        super.setOnDismissListener(d -> {
            for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
                l.onDismiss(this);
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        // There is no duplicate check, so adding the same listener twice calls it twice.
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    /**
     * Holds the content view and window settings; the dialog itself is made on create() or the
     * first show(), and later setter calls are applied to it directly.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener,
            ContextHost, ResourceHost, KeyboardHost, HandlerHost {

        private final Context context;
        /**
         * Null until create or the first show; setters check it to decide whether to apply a
         * change right away.
         */
        protected BaseDialog dialog;
        private View contentView;
        @StyleRes
        private int themeId = R.style.BaseDialogTheme;
        private int animStyle = 0;
        private int gravity = Gravity.NO_GRAVITY;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        /**
         * Replayed onto each dialog that create makes.
         */
        private final List<OnShowListener> showListeners = new ArrayList<>();
        public final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a FrameLayout without attaching gives the root FrameLayout layout
            // params, and setContentView takes the default window size from them.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Applies only while both sizes are still WRAP_CONTENT, so an earlier setWidth or
            // setHeight to another value wins. For example, a root with width MATCH_PARENT and
            // height 200 px sets the window to full width and 200 px high.
            if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // The layout's own root size is the default window size.
                width = params.width;
                height = params.height;
            }
            if (dialog != null) {
                // On a live dialog, the content is swapped in place and the window is reapplied,
                // since the size may have changed.
                dialog.setContentView(view);
                applyWindow();
            }
            return (B) this;
        }

        /** Same as {@link #setContentView(int)}. */
        public B setContentLayoutRes(@LayoutRes int id) {
            return setContentView(id);
        }

        public View getContentView() {
            return contentView;
        }

        public B setThemeStyle(@StyleRes int id) {
            // Read only in create, so a theme set after the dialog exists takes effect at the next
            // create.
            themeId = id;
            return (B) this;
        }

        /**
         * A window animation style; 0 picks one from the gravity, -1 turns animations off.
         */
        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            // applyWindow returns early until a dialog exists, so these values wait for create.
            applyWindow();
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            applyWindow();
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            applyWindow();
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            applyWindow();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            // Skipped while the dialog is not cancelable, because
            // Dialog.setCanceledOnTouchOutside(true) would make the dialog cancelable again;
            // create follows the same rule.
            if (dialog != null && cancelable) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /** Same as {@link #setCanceledOnTouchOutside(boolean)}. */
        public B setCanceledOnOutsideTouch(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            applyWindow();
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            // Added to the live dialog as well as to the list that create replays onto each new
            // dialog.
            if (dialog != null) {
                dialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        public B setOnClickListener(@IdRes int... ids) {
            // Makes the builder itself the listener, so subclasses handle these clicks by
            // overriding onClick.
            return setOnClickListener(this, ids);
        }

        public B setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
            for (int id : ids) {
                // Ids not found in the content view are skipped.
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
            return (B) this;
        }

        public B setOnClickListener(View... views) {
            return setOnClickListener(this, views);
        }

        public B setOnClickListener(View.OnClickListener listener, View... views) {
            for (View view : views) {
                view.setOnClickListener(listener);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (contentView == null) {
                // Thrown for any id lookup before a content view is set, including lookups made by
                // setOnClickListener with ids.
                throw new IllegalStateException("setContentView was not called");
            }
            return contentView.findViewById(id);
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("setContentView was not called");
            }
            // Rebuilding while the dialog is shown first dismisses the old dialog, which fires its
            // dismiss listeners.
            if (isShowing()) {
                dismiss();
            }
            // The content view may still sit in a previous dialog's window, and a view can have
            // only one parent, so it is removed before being set again.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // Each create makes a new BaseDialog and replaces the field; the old dialog is only
            // dismissed.
            dialog = new BaseDialog(context, themeId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            for (OnShowListener l : showListeners) {
                dialog.addOnShowListener(l);
            }
            for (OnDismissListener l : dismissListeners) {
                dialog.addOnDismissListener(l);
            }
            // Runs after dialog is assigned, because applyWindow returns early while dialog is
            // null.
            applyWindow();
            return dialog;
        }

        private void applyWindow() {
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            // NO_GRAVITY is written as CENTER here, while resolveAnimStyle still sees NO_GRAVITY
            // and falls through to the scale style.
            params.gravity = gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity;
            params.windowAnimations = resolveAnimStyle();
            if (backgroundDimEnabled) {
                // The flag is set or cleared on every call, so turning dim off on a live dialog
                // also removes any dim the theme set.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            window.setAttributes(params);
        }

        private int resolveAnimStyle() {
            if (animStyle == -1) {
                return 0;
            }
            if (animStyle != 0) {
                return animStyle;
            }
            // Compares the whole absolute gravity, so only an exact TOP, BOTTOM, LEFT or RIGHT
            // picks a slide style; START becomes LEFT under the left-to-right direction. For
            // example, BOTTOM | CENTER_HORIZONTAL is 0x51, which does not match BOTTOM (0x50), so
            // it gets the scale style.
            switch (Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR)) {
                case Gravity.TOP:
                    return R.style.TopAnimStyle;
                case Gravity.BOTTOM:
                    return R.style.BottomAnimStyle;
                case Gravity.LEFT:
                    return R.style.LeftAnimStyle;
                case Gravity.RIGHT:
                    return R.style.RightAnimStyle;
                default:
                    return R.style.ScaleAnimStyle;
            }
        }

        public BaseDialog show() {
            if (dialog == null) {
                // Calling show before any content view is set throws from create.
                create();
            }
            Activity activity = getActivity();
            // When the activity is finishing or destroyed, showing is skipped and the unshown
            // dialog is returned. With no Activity in the context chain, this check is passed
            // over.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return dialog;
            }
            // Repeated show calls on an open dialog do nothing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public void dismiss() {
            // Leaves dialog set, so a later show reuses the same dialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        // ContextHost

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Activity getActivity() {
            // Unwraps ContextWrapper layers until an Activity turns up; returns null for an
            // application context.
            Context c = context;
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    return (Activity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        @Override
        public void startActivity(Class<? extends Activity> activityClass) {
            startActivity(new Intent(context, activityClass));
        }

        @Override
        public void startActivity(Intent intent) {
            // A context that is not an Activity has no task to start into, so NEW_TASK is added to
            // the given intent, which this call changes.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        // ResourceHost

        @Override
        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        @Override
        public Resources getResources() {
            return context.getResources();
        }

        @Override
        public int getColor(int colorResId) {
            return ContextCompat.getColor(context, colorResId);
        }

        @Override
        public Drawable getDrawable(int drawableResId) {
            return ContextCompat.getDrawable(context, drawableResId);
        }

        @Override
        public String getString(int stringResId) {
            return context.getString(stringResId);
        }

        @Override
        public String getString(int stringResId, Object... formatArgs) {
            return context.getString(stringResId, formatArgs);
        }

        // KeyboardHost and HandlerHost, through the app's helpers for those hosts. Posted
        // callbacks carry this builder as token, so cancelAll drops them.

        @Override
        public void hideKeyboardFor(View view) {
            KeyboardUtils.hideKeyboard(this, view);
        }

        @Override
        public void showKeyboardFor(View view) {
            KeyboardUtils.showKeyboard(this, view);
        }

        @Override
        public void toggleKeyboardFor(View view) {
            KeyboardUtils.toggleKeyboard(this, view);
        }

        @Override
        public Handler getHandler() {
            return HandlerUtils.getHandler(this);
        }

        @Override
        public boolean post(Runnable runnable) {
            return HandlerUtils.post(this, runnable);
        }

        @Override
        public boolean postDelayed(Runnable runnable, long delayMillis) {
            return HandlerUtils.postDelayed(this, runnable, delayMillis);
        }

        @Override
        public boolean postAtUptime(Runnable runnable, long uptimeMillis) {
            return HandlerUtils.postAtTime(this, runnable, uptimeMillis);
        }

        @Override
        public void removeCallbacks(Runnable runnable) {
            HandlerUtils.removeCallbacks(this, runnable);
        }

        @Override
        public void cancelAll() {
            HandlerUtils.removeAllCallbacks(this);
        }
    }
}
