/*
 * Fades to the new drawable through a TransitionDrawable set on the target, starting from the
 * target's current drawable or a transparent one. It returns true because it set the drawable
 * itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements ViewTransition<Drawable> {
  public final int duration;
  public final boolean crossFade;
  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }
  @Override
  public boolean transition(Drawable current, Target2 target) {
    Drawable previous = target.getDrawable();
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {previous, current});
    // With crossFade false the old layer stays fully drawn under the new one; with it true the old
    // layer fades out as the new one fades in.
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);
    target.setDrawable(transitionDrawable);

    return true;
  }
}
