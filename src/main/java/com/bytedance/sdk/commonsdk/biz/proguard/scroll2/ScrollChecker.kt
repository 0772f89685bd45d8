package com.bytedance.sdk.commonsdk.biz.proguard.scroll2

import android.view.View
import androidx.core.view.ScrollingView

object ScrollChecker {

  /**
   * Returns whether scrolling to down.
   *
   * @return boolean
   */
  @JvmStatic
  fun canScrollDown(view: View): Boolean {
    return canScrollVertically(view, 1)
  }

  /**
   * Returns whether scrolling horizontally in the direction indicated by direction.
   *
   * @param direction negative to check scrolling left, positive to check scrolling right.
   * @return boolean
   */
  fun canScrollHorizontally(v: View, direction: Int): Boolean {
    // ScrollingView implementations are measured from their scroll offsets. Other views use their
    // own canScrollHorizontally.
    return if (v !is ScrollingView) {
      v.canScrollHorizontally(direction)
    } else canScrollHorizontallyView(v, direction)
  }

  /**
   * Returns whether scrolling to left.
   *
   * @return boolean
   */
  @JvmStatic
  fun canScrollLeft(view: View): Boolean {
    return canScrollHorizontally(view, -1)
  }

  /**
   * Returns whether scrolling to right.
   *
   * @return boolean
   */
  @JvmStatic
  fun canScrollRight(view: View): Boolean {
    return canScrollHorizontally(view, 1)
  }

  /**
   * Returns whether scrolling to up.
   *
   * @return boolean
   */
  @JvmStatic
  fun canScrollUp(view: View): Boolean {
    return canScrollVertically(view, -1)
  }

  /**
   * Returns whether scrolling vertically in the direction indicated by direction.
   *
   * @param direction negative to check scrolling up, positive to check scrolling down.
   * @return boolean
   */
  fun canScrollVertically(v: View, direction: Int): Boolean {
    return if (v !is ScrollingView) {
      v.canScrollVertically(direction)
    } else canScrollVerticallyView(v, direction)
  }

  /**
   * Scrollable range is content size minus visible size. For example, range 1000 and extent 400
   * give 600. A zero range means nothing can scroll in either direction.
   */
  fun canScrollHorizontallyView(scrollingView: ScrollingView, direction: Int): Boolean {
    val offset = scrollingView.computeHorizontalScrollOffset()
    val range =
      scrollingView.computeHorizontalScrollRange() - scrollingView.computeHorizontalScrollExtent()
    if (range == 0) return false
    return if (direction < 0) {
      offset > 0
    } else {
      // The last pixel counts as the end. With range 600, offset 599 already reports false, while
      // scrolling left needs only offset > 0.
      offset < range - 1
    }
  }

  fun canScrollVerticallyView(scrollingView: ScrollingView, direction: Int): Boolean {
    val offset = scrollingView.computeVerticalScrollOffset()
    val range =
      scrollingView.computeVerticalScrollRange() - scrollingView.computeVerticalScrollExtent()
    if (range == 0) return false
    return if (direction < 0) {
      offset > 0
    } else {
      // Same one-pixel tolerance at the bottom as the horizontal check. For example, range 600 and
      // offset 599 report no further downward scroll.
      offset < range - 1
    }
  }
}
