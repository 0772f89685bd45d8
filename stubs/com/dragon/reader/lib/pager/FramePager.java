// Stand-in for the Dragon reader engine's pager (not served). The page controller is set by the
// reader host and handed back typed as the caller needs; page turn modes 4 and 5 scroll vertically,
// the others flip horizontally.
package com.dragon.reader.lib.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FramePager extends FrameLayout {
    private Object controller;
    private int pageTurnMode = 3;

    public FramePager(Context context) {
        super(context);
    }

    public FramePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> T getController() {
        return (T) controller;
    }

    public void setController(Object controller) {
        this.controller = controller;
    }

    public int getPageTurnMode() {
        return pageTurnMode;
    }

    public void setPageTurnMode(int mode) {
        pageTurnMode = mode;
    }

    private boolean isVertical() {
        return pageTurnMode == 4 || pageTurnMode == 5;
    }

    public void scrollByOffset(int offset) {
        scrollBy(0, offset);
        invalidate();
    }

    public void scrollByDistance(int distance) {
        scrollByOffset(distance);
    }

    public void nextPage(boolean animated) {
        turn(1, animated);
    }

    public void previousPage(boolean animated) {
        turn(-1, animated);
    }

    private void turn(int direction, boolean animated) {
        int dx = isVertical() ? 0 : direction * getWidth();
        int dy = isVertical() ? direction * getHeight() : 0;
        if (animated) {
            animate().translationX(-dx).translationY(-dy).setDuration(200)
                    .withEndAction(() -> {
                        setTranslationX(0);
                        setTranslationY(0);
                        scrollBy(dx, dy);
                    }).start();
        } else {
            scrollBy(dx, dy);
        }
        invalidate();
    }
}
