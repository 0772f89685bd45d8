/*
 * Reuses a Drawable transition for other resource types. build asks the drawable factory for a
 * transition with the same data source and first-resource flag, then wraps it in an Adapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapTransitionBase<R> implements TransitionFactory<R> {

  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapTransitionBase(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }
  public abstract Bitmap toBitmap(R data);

  @Override
  public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
    ViewTransition<Drawable> drawableTransition =
            drawableFactory.build(dataSource, isFirstResource);
    // A new Adapter is made on every build call, even when the drawable factory returns its shared
    // no-op transition.
    return new BitmapTransitionBase.Adapter(drawableTransition);
  }

  public final class Adapter implements ViewTransition<R> {
    public final ViewTransition<Drawable> delegate;

    public Adapter(ViewTransition<Drawable> delegate) {
      this.delegate = delegate;
    }

    /**
     * Converts the resource with toBitmap, wraps it in a BitmapDrawable using the view's
     * resources, and returns whatever the drawable transition returns.
     */
    @Override
    public boolean transition(R data, Target2 target) {
      Resources resources = target.getView().getResources();
      Drawable drawable = new BitmapDrawable(resources, toBitmap(data));
      return delegate.transition(drawable, target);
    }
  }
}
