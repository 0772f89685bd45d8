/*
 * Contract for an object that is its own click listener, can find views by id and can bind
 * listeners to ids or views; ClickBinder passes the host in as the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public interface ClickableHost extends View.OnClickListener {
    void bindIds(@IdRes int... ids);

    void bindClickIds(@Nullable View.OnClickListener listener, @IdRes int... ids);

    void bindViews(View... views);
    @Override
    void onClick(View v);

    void bindClickViews(@Nullable View.OnClickListener listener, View... views);

    <V extends View> V findViewById(@IdRes int id);
}
