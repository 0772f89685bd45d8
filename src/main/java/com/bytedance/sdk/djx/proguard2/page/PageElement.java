/*
 * Base for drawable items inside an element group: subclasses must implement layout and render,
 * while the reset, show, hide and detach hooks do nothing by default and getView returns null.
 */
package com.bytedance.sdk.djx.proguard2.page;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.render.DrawArgs;

public abstract class PageElement {

    public RectF bounds = new RectF();

    public void reset() {
    }

    @Nullable
    public View getView() {
        return null;
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onDetach() {

    }

    /**
     * @param drawArgs 绘图参数
     */
    public abstract void render(@NonNull DrawArgs drawArgs);

    public abstract void layout(RectF parent);
}
