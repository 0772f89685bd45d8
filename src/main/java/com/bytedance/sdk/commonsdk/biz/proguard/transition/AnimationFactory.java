/*
 * Plays a view animation only for a first resource that did not come from the memory cache; every
 * other case gets the shared no-op transition. A provider either hands back one fixed Animation or
 * loads one from a resource id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationFactory<R> implements TransitionFactory<R> {
  public final AnimationTransition.AnimationProvider animationProvider;
  public ViewTransition<R> transition;
  public static class ConstantAnimation implements AnimationTransition.AnimationProvider {
    public final Animation animation;

    public ConstantAnimation(Animation animation) {
      this.animation = animation;
    }


    /**
     * The same Animation object is returned for every view.
     */
    @Override
    public Animation create(Context context) {
      return animation;
    }
  }
  public static class ResourceAnimation implements AnimationTransition.AnimationProvider {
    public final int resId;

    public ResourceAnimation(int resId) {
      this.resId = resId;
    }

    /**
     * Loads a new Animation from the resource on each call.
     */
    public Animation create(Context context) {
      return AnimationUtils.loadAnimation(context, resId);
    }
  }
  public AnimationFactory(Animation animation) {
    this(new ConstantAnimation(animation));
  }
  public AnimationFactory(int animationId) {
    this(new ResourceAnimation(animationId));
  }

  public AnimationFactory(AnimationTransition.AnimationProvider animationProvider) {
    this.animationProvider = animationProvider;
  }
  /**
   * Example: a remote first resource gets the animation, while a memory-cache hit or any load with
   * isFirstResource false gets none. The transition is created once and then reused.
   */
  @Override
  public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
    if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
      if (transition == null) {
        transition = new AnimationTransition<R>(animationProvider);
      }
      return transition;
    }
    return NoTransition.getTransition();
  }
}
