/*
 * Runs a caller-supplied ViewAnimator on the target's view when there is one, and returns false
 * since it sets no drawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.view.View;

public class ViewPropertyTransition<R> implements ViewTransition<R> {
  public final ViewAnimator animator;

  public ViewPropertyTransition(ViewAnimator animator) {
    this.animator = animator;
  }

  @Override
  public boolean transition(R currentResource, Target2 target) {
    if (target.getView() != null) {
      animator.animate(target.getView());
    }
    return false;
  }

  public interface ViewAnimator {
    void animate(View view);
  }
}
