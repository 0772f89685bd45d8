/*
 * Picks a transition from the data source and first-resource flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
  ViewTransition<R> build(DataSource dataSource, boolean isFirstResource);
}
