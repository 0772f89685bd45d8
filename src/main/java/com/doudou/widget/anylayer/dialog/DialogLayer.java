/*
 * Builds a Layer whose root is a dimmed, full-size FrameLayout with the inflated content centred
 * in it, and animates both on show and on dismiss. The root fades while the content scales or
 * slides between its resting place and the off state that offState computes from the AnimStyle.
 * The removal callback from Layer runs when the root's fade ends.
 */
package com.doudou.widget.anylayer.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.doudou.widget.anylayer.Layer;

/**
 * A dialog-like layer: the content centred over a dimmed backdrop that swallows touches, shown
 * and dismissed with the chosen {@link AnimStyle}.
 */
public class DialogLayer extends Layer {

    public enum AnimStyle {
        ALPHA, ZOOM, TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Black at half alpha, drawn behind the content.
     */
    private static final int DIM_COLOR = 0x80000000;
    /**
     * In milliseconds, shared by the fade and the content's motion so that both end together.
     */
    private static final long DURATION = 220;

    @LayoutRes
    private int contentRes;
    private AnimStyle animStyle = AnimStyle.ZOOM;
    private View content;

    public DialogLayer(Context context) {
        super(context);
    }

    /**
     * Must be set before the first show, because onCreateView inflates it then.
     */
    public DialogLayer contentView(@LayoutRes int id) {
        contentRes = id;
        return this;
    }

    public DialogLayer animStyle(AnimStyle style) {
        animStyle = style;
        return this;
    }

    public DialogLayer onInitialize(OnInitialize<Layer> initializer) {
        addInitializer(initializer);
        return this;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(DIM_COLOR);
        // A clickable root consumes touches on the backdrop, so they do not reach the activity
        // below.
        root.setClickable(true);
        // Inflated with root as the parent but not attached, so its LayoutParams are FrameLayout
        // ones and the cast below holds.
        content = LayoutInflater.from(context).inflate(contentRes, root, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = Gravity.CENTER;
        root.addView(content, params);
        return root;
    }

    @Override
    protected void onShowAnim(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
        float[] off = offState();
        content.setScaleX(off[0]);
        content.setScaleY(off[0]);
        content.setTranslationX(off[1]);
        content.setTranslationY(off[2]);
        content.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(DURATION).start();
    }

    @Override
    protected void onDismissAnim(View view, Runnable end) {
        float[] off = offState();
        content.animate().scaleX(off[0]).scaleY(off[0]).translationX(off[1]).translationY(off[2])
                .setDuration(DURATION).start();
        // end, which removes the layer, runs only after this fade.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(end).start();
    }

    /** Scale and x/y offset of the content outside the screen, where the animation starts or ends. */
    private float[] offState() {
        // Example: BOTTOM on a 1920 px tall screen gives {1, 0, 1920}, so the content starts and
        // ends one screen height below. ZOOM gives {0.8, 0, 0}, and ALPHA gives {1, 0, 0}, a fade
        // only.
        float w = content.getResources().getDisplayMetrics().widthPixels;
        float h = content.getResources().getDisplayMetrics().heightPixels;
        return new float[]{
                animStyle == AnimStyle.ZOOM ? 0.8f : 1f,
                animStyle == AnimStyle.LEFT ? -w : animStyle == AnimStyle.RIGHT ? w : 0,
                animStyle == AnimStyle.TOP ? -h : animStyle == AnimStyle.BOTTOM ? h : 0};
    }
}
