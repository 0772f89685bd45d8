/*
 * Holds the FramePager a touch belongs to and the latest touch point, and is passed to
 * PageChangeListener callbacks; point stays null until setPoint is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.dragon.reader.lib.pager.FramePager;

public class PagerTouchState {
    @NonNull
    public final FramePager pager;
    public PointF point;

    public PagerTouchState(@NonNull FramePager pager) {
        super();
        this.pager = pager;
    }
	public void setPoint(PointF point) {
        this.point = point;
    }
    @NonNull
    public FramePager getPager() {
        return this.pager;
    }

}
