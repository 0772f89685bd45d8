/*
 * Animates a chosen view's translationY upward when the soft keyboard would cover the focused
 * input, while the window itself is set to adjust nothing. A zero-width, full-height popup that
 * resizes for the keyboard is measured on every global layout; the gap between its root height and
 * the visible frame becomes keyboardHeight, which drives the listener callbacks and a
 * re-adjustment. A focus change while the keyboard is open schedules the same adjustment 100 ms
 * later. Targets are set through setTarget and setTargets, and release detaches the listeners,
 * dismisses the popup and restores the original soft input mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import java.util.HashMap;
import java.util.Map;

public final class SoftInputAdjuster
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Reused buffers, so no layout pass allocates a Rect or an array. getVisibleFrame returns this
     * same shared Rect to every caller.
     */
    public final Rect visibleFrame = new Rect();
    public final int[] location = new int[2];

    public final PopupWindow popup;
    public final View rootView;
    public final View decorView;
    public final Window window;
    /**
     * 200 dp in pixels. A height gap counts as a keyboard only if it exceeds either this value or
     * a quarter of the root height.
     */
    public final int maxOffset;
    /**
     * Saved so that release can restore the mode the constructor replaced with ADJUST_NOTHING.
     */
    public final int originalSoftInputMode;

    /**
     * Last measured keyboard height in pixels; zero means the keyboard is hidden.
     */
    public int keyboardHeight = 0;

    public long animDuration = 200L;
    /**
     * The view whose translationY is animated. While it is null, translateBy, translateTo and
     * adjustIfFocused do nothing.
     */
    public View translateTarget = null;
    /**
     * Maps a focus view to the view whose bottom should stay above the keyboard while that focus
     * view has focus. Filled by setTargets and compared by identity.
     */
    public final Map<View, View> focusTargets = new HashMap<>(0);
    /**
     * Used when focus lies inside translateTarget on a view that has no entry in focusTargets.
     */
    public View defaultTarget = null;

    public KeyboardListener listener = null;
    /**
     * The running translation animation. It is cancelled before a new one starts and on release.
     */
    public Animator animator = null;

    /**
     * Posted when the decor view has no window token yet, because a popup cannot be shown against
     * an anchor that has no token.
     */
    private final Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            SoftInputAdjuster.this.popup.showAsDropDown(SoftInputAdjuster.this.decorView);
        }
    };

    /**
     * Posted with a delay from onGlobalFocusChanged. adjustIfFocused removes it and adjusts at
     * once, so a pending run does not repeat that work.
     */
    public final Runnable adjustRunnable = new Runnable() {
        @Override
        public void run() {
            adjustForFocus();
        }
    };

    public SoftInputAdjuster(@NonNull final Activity activity) {
        window = activity.getWindow();
        decorView = window.getDecorView();
        // For example, 200 dp at density 2.625 gives 525 px.
        maxOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics()
        );
        originalSoftInputMode = window.getAttributes().softInputMode;
        // The activity window no longer resizes or pans for the keyboard; this class moves
        // translateTarget instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // An invisible full-height popup that resizes with the keyboard, used to measure the visible frame
        popup = new PopupWindow(activity);
        View popupView = new View(activity);
        popup.setContentView(popupView);
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setTouchable(false);
        // Zero width keeps the popup from covering content, and because it is neither touchable
        // nor focusable it does not take input.
        popup.setWidth(0);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE makes the popup window shrink when the
        // keyboard opens, and onGlobalLayout measures that shrinkage.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setAnimationStyle(0);
        // Shown before getRootView, so the root is the popup window's root, and the layout
        // listener follows its resizes. Without a window token yet, it is shown once the decor
        // view is attached, and the listener is carried onto the popup window then.
        if (decorView.getWindowToken() != null) {
            popup.showAsDropDown(decorView);
        } else {
            decorView.post(showPopupRunnable);
        }
        rootView = popupView.getRootView();
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        if (decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    public static SoftInputAdjuster create(@NonNull final Activity activity) {
        return new SoftInputAdjuster(activity);
    }

    /**
     * Root height minus visible frame height, returned as zero when it is at most a quarter of the
     * root and also at most maxOffset. For example, root 2000 and visible 1900 give 100, which is
     * at most 500 and at most 525, so 0; visible 1200 gives 800, which is returned.
     */
    public int computeKeyboardHeight() {
        Rect visibleRect = getVisibleFrame();
        int rootHeight = rootView.getHeight();
        int h = rootHeight - visibleRect.height();
        // Small differences (e.g. system bars) are not treated as a keyboard
        if (h <= rootHeight / 4 && h <= maxOffset) {
            return 0;
        }
        return h;
    }

    /**
     * Picks the view whose bottom must clear the keyboard. A registered focus view uses its mapped
     * target; otherwise, if focus lies within translateTarget, defaultTarget or the focused view
     * itself is used. With the keyboard hidden or nothing focused, the target slides back to zero;
     * focus outside both cases changes nothing.
     */
    public void adjustForFocus() {
        if (!isKeyboardVisible()) {
            translateTo(0.0f);
            return;
        }
        View focusedChild = window.getCurrentFocus();
        if (focusedChild == null) {
            translateTo(0.0f);
            return;
        }
        if (focusTargets.containsKey(focusedChild)) {
            View target = focusTargets.get(focusedChild);
            if (target != null) {
                adjustForView(target);
            }
        } else if (isFocusWithin(focusedChild)) {
            if (defaultTarget != null) {
                adjustForView(defaultTarget);
            } else {
                adjustForView(focusedChild);
            }
        }
    }

    /**
     * Measures how far the view's bottom lies below the visible frame's bottom and shifts by the
     * opposite amount. For example, a bottom of 1500 against a frame bottom of 1200 gives 300, so
     * the target moves up 300. A view 100 px above the frame bottom moves the target down 100,
     * never past zero.
     */
    public void adjustForView(@NonNull View target) {
        Rect visibleRect = getVisibleFrame();
        int distance = getViewBottom(target) - visibleRect.bottom;
        if (distance > 0) {
            translateBy(-distance);
        } else if (distance < 0) {
            translateBy(-distance);
        }
    }

    /**
     * Clears every target but keeps the listener, the duration and the measured height, so the
     * adjuster stays attached.
     */
    @NonNull
    public SoftInputAdjuster reset() {
        translateTarget = null;
        focusTargets.clear();
        defaultTarget = null;
        return this;
    }

    /**
     * Returns the focused view only when it is a key of focusTargets; otherwise, including when
     * nothing is focused, returns null.
     */
    @Nullable
    public View findFocusedTarget() {
        View focusedChild = window.getCurrentFocus();
        for (View child : focusTargets.keySet()) {
            if (focusedChild == child) {
                return child;
            }
        }
        return null;
    }

    /**
     * Undoes the constructor and any pending work: listeners, the deferred popup show, the popup,
     * a queued adjustment and a running animation, then restores the saved soft input mode.
     * translateTarget keeps whatever translation it had when the animation was cancelled.
     */
    public void release() {
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        decorView.removeCallbacks(showPopupRunnable);
        popup.dismiss();
        rootView.removeCallbacks(adjustRunnable);
        if (animator != null) {
            animator.cancel();
        }
        window.setSoftInputMode(originalSoftInputMode);
    }

    /**
     * Top in window coordinates plus the view's height. Writes into the shared location array.
     */
    public int getViewBottom(@NonNull View target) {
        target.getLocationInWindow(location);
        return location[1] + target.getHeight();
    }

    /**
     * Fills and returns the shared visibleFrame, so the next call overwrites the result.
     */
    @NonNull
    public Rect getVisibleFrame() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame;
    }

    /**
     * True only when the focused view found inside translateTarget is the candidate itself. Always
     * false when there is no translateTarget.
     */
    public boolean isFocusWithin(@NonNull View candidate) {
        if (translateTarget == null) {
            return false;
        }
        return translateTarget.findFocus() == candidate;
    }

    public boolean isKeyboardVisible() {
        return keyboardHeight > 0;
    }

    @NonNull
    public SoftInputAdjuster setDuration(long durationMs) {
        animDuration = durationMs;
        return this;
    }

    @NonNull
    public SoftInputAdjuster setListener(@Nullable final KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    public SoftInputAdjuster setTarget(@NonNull View target) {
        translateTarget = target;
        return this;
    }

    /**
     * With no focus views, only defaultTarget is set, and passing null clears it. Otherwise each
     * non-null focus view is mapped to adjustTarget, or to itself when adjustTarget is null.
     * Repeated calls add to the map, and a view already present is remapped.
     */
    @NonNull
    public SoftInputAdjuster setTargets(@Nullable View adjustTarget, View... focusViews) {
        if (focusViews == null || focusViews.length <= 0) {
            defaultTarget = adjustTarget;
            return this;
        }
        for (View view : focusViews) {
            if (view != null) {
                if (adjustTarget != null) {
                    focusTargets.put(view, adjustTarget);
                } else {
                    focusTargets.put(view, view);
                }
            }
        }
        return this;
    }

    public void translateBy(float dY) {
        if (translateTarget == null) {
            return;
        }
        translateTo(translateTarget.getTranslationY() + dY);
    }

    /**
     * Offsets above zero are clamped to zero, so the target only ever moves up from its resting
     * position.
     */
    public void translateTo(float dY) {
        if (translateTarget == null) {
            return;
        }
        animateTranslation(translateTarget, Math.min(dY, 0.0f));
    }

    /**
     * Runs on each layout pass. It drops any queued delayed adjustment and adjusts immediately.
     */
    public void adjustIfFocused() {
        if (translateTarget == null) {
            return;
        }
        rootView.removeCallbacks(adjustRunnable);
        adjustForFocus();
    }

    public void animateTranslation(@NonNull View target, float dY) {
        if (animator != null) {
            animator.cancel();
        }
        // When the target is already at the destination, nothing is animated; any earlier
        // animation has already been cancelled and stays at its current value.
        float cur = translateTarget.getTranslationY();
        if (cur == dY) {
            return;
        }
        animator = ObjectAnimator.ofFloat(target, "translationY", cur, dY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
        animator.start();
    }

    public void notifyHeightChanged() {
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight);
        }
    }

    /**
     * Called when visibility flips. On hide, the height passed is the new value, which is zero.
     */
    public void notifyKeyboardToggled() {
        if (listener != null) {
            if (isKeyboardVisible()) {
                listener.onKeyboardShown(keyboardHeight);
            } else {
                listener.onKeyboardHidden(keyboardHeight);
            }
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isKeyboardVisible() && translateTarget != null) {
            rootView.postDelayed(adjustRunnable, 100L);
        }
    }

    @Override
    public void onGlobalLayout() {
        int preHeight = keyboardHeight;
        keyboardHeight = computeKeyboardHeight();
        boolean isKeyboardOpen = preHeight > 0;
        boolean nowOpen = keyboardHeight > 0;
        if (isKeyboardOpen != nowOpen) {
            notifyKeyboardToggled();
        } else if (preHeight != keyboardHeight) {
            notifyHeightChanged();
        }
        adjustIfFocused();
    }

    /**
     * Heights are in pixels, as computed by computeKeyboardHeight.
     */
    public interface KeyboardListener {
        void onKeyboardShown(@Px int height);
        void onKeyboardHidden(@Px int height);
        void onHeightChanged(@Px int height);
    }
}
