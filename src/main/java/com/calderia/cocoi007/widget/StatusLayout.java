/*
 * Overlays a status panel holding an icon animation, a hint and a retry button on top of the
 * layout's other content. The panel is inflated only on the first show() and then toggled between
 * visible and invisible. The hint, icon and animation setters do nothing until that first show()
 * creates the panel. Clicks on retry go to the RetryListener with this layout.
 */
package com.calderia.cocoi007.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.calderia.cocoi007.R;

/**
 * 状态布局
 */
public final class StatusLayout extends FrameLayout {

    public ViewGroup contentView;
    public LottieAnimationView iconAnim;
    public TextView hintText, retryText;
    public RetryListener retryListener;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示布局
     */
    public void show() {
        // Creation comes before the showing check so that the panel exists before isShowing or
        // retryText is used.
        if (contentView == null) {
            createContentView();
        }

        if (isShowing()) {
            return;
        }

        // The retry button is shown only when a listener is set.
        retryText.setVisibility(retryListener == null ? View.INVISIBLE : View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏布局
     */
    public void hide() {
        if (contentView != null && isShowing()) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 创建状态布局并添加到当前 View 中
     */
    public final void createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
        iconAnim = contentView.findViewById(R.id.iv_status_icon);
        hintText = contentView.findViewById(R.id.iv_status_text);
        retryText = contentView.findViewById(R.id.iv_status_retry);

        // A layout with no background gets the theme's window background. Making it clickable
        // makes it consume touches, so views underneath don't receive taps.
        if (contentView.getBackground() == null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            contentView.setBackground(typedArray.getDrawable(0));
            contentView.setClickable(true);
            // Hands the typed array back to the system once the drawable is read.
            typedArray.recycle();
        }
        retryText.setOnClickListener(clickListener);
        addView(contentView);
    }

    /**
     * 判断是否正在展示状态布局
     */
    public boolean isShowing() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置显示的文本
     */
    public void setHint(@StringRes int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        // Before the panel exists this setter is a no-op.
        if (hintText == null) {
            return;
        }

        // A null hint is shown as empty text.
        if (text == null) {
            text = "";
        }

        hintText.setText(text);
    }

    /**
     * 设置显示的图标
     */
    public void setIcon(@DrawableRes int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public void setAnimResource(@RawRes int anim) {
        if (iconAnim == null) {
            return;
        }

        // Plays the new animation only if one is not already running.
        iconAnim.setAnimation(anim);
        if (!iconAnim.isAnimating()) {
            iconAnim.playAnimation();
        }
    }

    public void setIcon(Drawable drawable) {
        if (iconAnim == null) {
            return;
        }

        // The running animation is cancelled first so that its frames do not replace the static
        // drawable.
        if (iconAnim.isAnimating()) {
            iconAnim.cancelAnimation();
        }

        iconAnim.setImageDrawable(drawable);
    }

    /**
     * 设置重试监听
     */
    public void setOnRetryListener(RetryListener listener) {
        this.retryListener = listener;

        // While hidden, the change is applied on the next show() instead.
        if (isShowing()) {
            retryText.setVisibility(retryListener == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener, a click on retry is ignored.
            if (retryListener == null) {
                return;
            }

            retryListener.onRetry(StatusLayout.this);
        }
    };

    public interface RetryListener {

        /**
         * 点击重试时回调
         */
        void onRetry(StatusLayout layout);
    }
}
