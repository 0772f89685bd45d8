/*
 * Base for a laid-out block on a reader page that tracks its rectangle, margins, optional view and
 * visibility. Visibility changes wait for readiness: before attach runs, setVisible only records
 * the requested state, and attach binds the element, marks it ready and then replays that pending
 * state, which fires onShow or onHide. updateRect is likewise ignored until attach has run.
 * Subclasses supply getHeight and onBind and may override the empty hooks.
 */
package com.bytedance.sdk.djx.proguard2.page;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.render.DrawArgs;

import java.io.Serializable;

public abstract class ReaderElement implements Serializable {

    public RectF rect = new RectF();
    private boolean ready;
    /**
     * Last visibility requested before attach; null means no request is pending.
     */
    private Boolean pendingVisible = null;
    private View view;
    private boolean visible;
    private float marginTop;
    private float marginBottom;

    /**
     * Does nothing when no request is pending; otherwise it goes through setVisible, which now
     * sees ready as true and clears the pending value.
     */
    private void applyPendingVisibility() {
        if (pendingVisible == null) {
            return;
        }

        setVisible(pendingVisible);
    }

    /**
     * Width is passed in, but height comes from getHeight without margins; for x 10, y 20, width
     * 300 and height 40 the rect becomes left 10, top 20, right 310, bottom 60.
     */
    public void layoutAt(float x, float y, float width) {
        this.rect.left = x;
        this.rect.top = y;
        this.rect.right = x + width;
        this.rect.bottom = y + getHeight();
    }

    public abstract float getHeight();

    public abstract void onBind(@NonNull DrawArgs args);

    /**
     * 修改Margin top
     *
     * @param marginTop margin
     */
    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * 修改margin bottom
     *
     * @param marginBottom margin
     */
    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * 修改margin
     *
     * @param margin margin
     */
    public void setMargins(float margin) {
        this.setMarginTop(margin);
        this.setMarginBottom(margin);
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 切换visible的状态
     *
     * @param visible visible
     */
    public final void setVisible(boolean visible) {
        if (!ready) {
            pendingVisible = visible;
            return;
        }

        pendingVisible = null;
        // A repeated value fires no callback, so onShow and onHide run only on a real change; the
        // first setVisible(false) after attach does nothing because visible starts false.
        if (this.visible == visible) {
            // do nothing
            return;
        }

        this.visible = visible;
        if (visible) {
            onShow();
        } else {
            onHide();
        }
    }

    /**
     * 修改布局
     *
     * @param drawArgs 绘图参数
     */
    public final void attach(@NonNull DrawArgs drawArgs) {
        // onBind runs before ready is set, so setVisible calls made inside onBind are still
        // deferred and are applied right after.
        onBind(drawArgs);
        ready = true;
        applyPendingVisibility();
    }

    /**
     * 是否有交集
     *
     * @param rectF 待检测的rectF
     * @return true 有交集
     */
    public boolean intersects(RectF rectF) {
        return RectF.intersects(this.rect, rectF);
    }

    /**
     * 切换rect
     *
     * @param rectF rect
     */
    public final void updateRect(RectF rectF) {
        if (!ready) {
            return;
        }

        onRectChanged(rectF);
    }

    /* ---------- override following method to react the proper event ---------- */
    @Nullable
    public View getView() {
        return view;
    }

    /**
     * 处理点击事件
     *
     * @param v         事件的 view
     * @param ev        事件
     * @param viewPoint 事件的 point
     * @return 是否处理了这个事件
     */
    public boolean onTouchEvent(View v, MotionEvent ev, PointF viewPoint) {
        return false;
    }

    public void onRectChanged(RectF rectF) {

    }

    @CallSuper
    public void onShow() {
        // 显示时
    }

    @CallSuper
    public void onHide() {
        // 不显示时
    }

    @NonNull
    public RectF getRect() {
        return rect;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    /**
     * 添加点击事件 api
     *
     * @return 是否添加
     */
    public boolean isClickable() {
        return false;
    }

    /**
     * 内容高度加上上下margin
     *
     * @return return the measured height
     */
    public float getTotalHeight() {
        // For a height of 40 with margins of 8 and 12, the total is 60.
        return getHeight() + marginTop + marginBottom;
    }

    public void onEnter() {

    }

    public void onExit() {

    }
}
