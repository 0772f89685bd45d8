/*
 * Works like AnimationFactory but with a ViewAnimator. Only a first resource not from the memory
 * cache gets the transition, which is created once and reused; all other loads get the shared
 * no-op transition.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import com.bumptech.glide.load.DataSource;

public class ViewPropertyFactory<R> implements TransitionFactory<R> {
  public final ViewPropertyTransition.ViewAnimator animationProvider;
  public ViewPropertyTransition<R> transition;

  public ViewPropertyFactory(ViewPropertyTransition.ViewAnimator animationProvider) {
    this.animationProvider = animationProvider;
  }
  @Override
  public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
    if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
      if (transition == null) {
        transition = new ViewPropertyTransition<R>(animationProvider);
      }
      return transition;
    }
    return NoTransition.getTransition();
  }
}
