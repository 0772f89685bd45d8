/*
 * Contract for showing a loaded resource on a target that exposes its view and current drawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface ViewTransition<R> {
  interface Target2 {
    void setDrawable(Drawable drawable);
    View getView();
    @Nullable
    Drawable getDrawable();
  }
  boolean transition(R r, Target2 target);
}
