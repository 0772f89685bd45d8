/*
 * Bitmap case of BitmapTransitionBase: toBitmap returns the bitmap unchanged, so it is wrapped in
 * a BitmapDrawable and passed to the drawable transition.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTransition extends BitmapTransitionBase<Bitmap> {
  public BitmapTransition(@NonNull  TransitionFactory<Drawable> transitionFactory){
    super(transitionFactory);
  }
  @NonNull
  @Override
  public Bitmap toBitmap(@NonNull Bitmap data) {
    return data;
  }

}
