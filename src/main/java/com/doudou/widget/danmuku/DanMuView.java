/*
 * Added items go to a waiting queue with their text laid out once. On each onDraw, while the view
 * is prepared and switched on, it moves running items left by speed times the time since the last
 * frame and drops those that have left the screen. It then places waiting items into free rows,
 * draws them, and schedules another frame while anything is left. A lastFrame of zero marks no
 * previous frame, so the first frame after prepare, a switch or an idle spell moves nothing.
 */
package com.doudou.widget.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Bullet comments: text items (spans kept, optional background) that enter at the right edge and
 * scroll to the left, in as many rows as the view's height holds. An item waits until a row has
 * room. Items move once {@link #prepare()} was called and while the view is switched on.
 */
public class DanMuView extends View {

    private static final class Item {
        final StaticLayout layout;
        final Drawable background;
        final int width;
        final int height;
        /**
         * Row index; the item's top is row times rowHeight.
         */
        int row;
        /**
         * Left edge in pixels. It starts at the view's width and falls each frame.
         */
        float x;

        Item(StaticLayout layout, Drawable background, int width, int height) {
            this.layout = layout;
            this.background = background;
            this.width = width;
            this.height = height;
        }
    }

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> running = new ArrayList<>();
    private final LinkedList<Item> waiting = new LinkedList<>();
    private final int paddingH;
    private final int paddingV;
    private final int rowGap;
    private final int itemGap;
    /**
     * 80 dp per second, in pixels.
     */
    private final float speed;
    private boolean prepared;
    private boolean on = true;
    private long lastFrame;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paddingH = dp(15);
        paddingV = dp(3);
        rowGap = dp(6);
        itemGap = dp(20);
        speed = dp(80);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Starts the clock; items added before wait until now. */
    public void prepare() {
        prepared = true;
        lastFrame = 0;
        invalidate();
    }

    /** Shows and runs the comments, or hides them (they pause where they are). */
    public void switchDanmu(boolean show) {
        on = show;
        lastFrame = 0;
        setVisibility(show ? VISIBLE : GONE);
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void add(CharSequence text, Drawable background) {
        // Horizontal padding is used only around a background, so plain text sits flush.
        int pad = background != null ? paddingH : 0;
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // The width is kept at least 1 for empty text, which measures 0.
        StaticLayout layout = new StaticLayout(text, paint, Math.max(1, textWidth),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        waiting.add(new Item(layout, background, textWidth + 2 * pad, layout.getHeight() + 2 * paddingV));
        invalidate();
    }

    public void clear() {
        running.clear();
        waiting.clear();
        invalidate();
    }

    public void release() {
        clear();
        prepared = false;
    }

    private int rowHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: a 19 px font height with 3 px paddingV and a 6 px rowGap puts rows 31 px apart.
        return fm.descent - fm.ascent + 2 * paddingV + rowGap;
    }

    /** Puts waiting items into rows whose last item has fully entered, oldest first. */
    private void placeWaiting() {
        int rows = Math.max(1, getHeight() / rowHeight());
        Iterator<Item> it = waiting.iterator();
        while (it.hasNext()) {
            // Checked before taking an item, so the loop stops at the first item with no free row
            // and the queue keeps its order. A row just given an item is not free again in this
            // frame, since that item starts at the right edge.
            int row = freeRow(rows);
            if (row < 0) {
                return;
            }
            Item item = it.next();
            it.remove();
            item.row = row;
            item.x = getWidth();
            running.add(item);
        }
    }

    private int freeRow(int rows) {
        for (int row = 0; row < rows; row++) {
            boolean free = true;
            for (Item item : running) {
                // A row is busy while one of its items has its right edge plus itemGap past the
                // view's right edge. Example: view width 1080, x 900, item width 200 and gap 60
                // give 1160 > 1080, so the row is busy.
                if (item.row == row && item.x + item.width + itemGap > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return row;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!prepared || !on || getWidth() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Example: a speed of 240 px/s and 16 ms since the last frame give a step of 3.84 px.
        float step = lastFrame == 0 ? 0 : speed * (now - lastFrame) / 1000f;
        lastFrame = now;
        int rowHeight = rowHeight();
        Iterator<Item> it = running.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x -= step;
            // Removed only once its right edge is past the left edge, that is, fully off screen.
            if (item.x + item.width < 0) {
                it.remove();
            }
        }
        placeWaiting();
        for (Item item : running) {
            int top = item.row * rowHeight;
            if (item.background != null) {
                item.background.setBounds((int) item.x, top, (int) item.x + item.width, top + item.height);
                item.background.draw(canvas);
            }
            canvas.save();
            // The text is inset by the same padding that the item's width and height include.
            canvas.translate(item.x + (item.background != null ? paddingH : 0), top + paddingV);
            item.layout.draw(canvas);
            canvas.restore();
        }
        if (!running.isEmpty() || !waiting.isEmpty()) {
            postInvalidateOnAnimation();
        } else {
            // Reset when idle, so the next item does not jump by the idle time.
            lastFrame = 0;
        }
    }
}
