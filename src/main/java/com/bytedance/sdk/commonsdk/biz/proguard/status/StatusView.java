package com.bytedance.sdk.commonsdk.biz.proguard.status;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.widget.StatusLayout;

/** A screen part that covers its content with a loading, empty or error state on its StatusLayout. */
public interface StatusView {

    StatusLayout getStatusLayout();

    default void showLoading() {
        showLoading(0);
    }

    /** Shows the loading state, with the given Lottie animation when it is not 0. */
    default void showLoading(@RawRes int animRes) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        layout.show();
        layout.setHint(R.string.status_layout_loading);
        if (animRes != 0) layout.setAnimResource(animRes);
        else layout.setIcon((Drawable) null);
    }

    /** Takes the state off and shows the content. */
    default void showContent() {
        StatusLayout layout = getStatusLayout();
        if (layout != null && layout.isShowing()) layout.hide();
    }

    default void showEmpty() {
        showEmpty(null);
    }

    default void showEmpty(StatusLayout.RetryListener listener) {
        showLayout(0, R.string.status_layout_no_data, listener);
    }

    default void showError() {
        showError(null);
    }

    /** The offline state when there is no network, else the error state. */
    default void showError(StatusLayout.RetryListener listener) {
        showLayout(0, NetworkUtils.isConnected() ? R.string.status_layout_error : R.string.status_layout_no_network, listener);
    }

    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, StatusLayout.RetryListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        Context context = layout.getContext();
        showLayout(drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId), context.getString(stringId), listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.RetryListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        layout.setOnRetryListener(listener);
        layout.show();
        layout.setIcon(drawable);
        layout.setHint(hint);
    }

    default void setRetryListener(StatusLayout.RetryListener listener) {
        showError(listener);
    }
}
