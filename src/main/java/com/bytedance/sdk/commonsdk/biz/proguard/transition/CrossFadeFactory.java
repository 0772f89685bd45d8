/*
 * Creates cross-fade transitions for Drawables and skips them only for memory-cache hits, so first
 * and later resources both get the fade. The Builder defaults to 300 ms with cross-fade off.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public final boolean crossFade;
  public CrossFadeTransition transition;
  public static class Builder {
    public static final int DEFAULT_DURATION = 300;
    public final int duration;
    public boolean crossFade;
    public Builder() {
      this(DEFAULT_DURATION);
    }
    public Builder(int durationMillis) {
      duration = durationMillis;
    }
    public CrossFadeFactory.Builder setCrossFade(boolean isCrossFade) {
      crossFade = isCrossFade;
      return this;
    }
    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFade);
    }
  }
  public CrossFadeFactory(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }
  /**
   * Example: a disk-cache load with isFirstResource false still fades, while a memory-cache hit
   * gets the no-op transition.
   */
  @Override
  public ViewTransition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    return (dataSource == DataSource.MEMORY_CACHE)
            ? NoTransition.getTransition()
            : getTransition();
  }

  /**
   * One CrossFadeTransition is made lazily and returned on every later call.
   */
  public final ViewTransition<Drawable> getTransition() {
    if (transition == null) {
      transition = new CrossFadeTransition(duration, crossFade);
    }
    return transition;
  }
}
