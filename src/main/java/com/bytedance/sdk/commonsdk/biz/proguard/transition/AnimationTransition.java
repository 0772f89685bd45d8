/*
 * Plays an Animation on the target's view: any running animation is cleared, then a new one from
 * the provider is started with the view's context. It returns false and never sets a drawable; a
 * null view does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements ViewTransition<R> {
  public final AnimationProvider animationProvider;
  public interface AnimationProvider {

    Animation create(Context context);
  }

  public AnimationTransition(AnimationProvider animationProvider) {
    this.animationProvider = animationProvider;
  }
  @Override
  public boolean transition(R currentResource, Target2 target) {
    View view = target.getView();
    if (view != null) {
      view.clearAnimation();
      view.startAnimation(animationProvider.create(view.getContext()));
    }
    return false;
  }
}
