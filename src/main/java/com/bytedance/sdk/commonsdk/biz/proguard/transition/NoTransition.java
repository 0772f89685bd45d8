/*
 * Provides one shared do-nothing transition and one shared factory that always returns it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements ViewTransition<R> {
  public static final ViewTransition<?> NO_TRANSITION = new NoTransition<>();

  /**
   * The unchecked cast holds for any R because the shared instance never reads its resource and
   * just returns false.
   */
  @SuppressWarnings("unchecked")
  public static <R> ViewTransition<R> getTransition() {
    return (ViewTransition<R>) NO_TRANSITION;
  }

  public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransition.NoTransitionFactory<>();

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
  }

  /**
   * Returns false and leaves the target untouched.
   */
  public boolean transition(R currentResource, ViewTransition.Target2 adapter) { return false;}

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
      return getTransition();
    }
  }
}
