/*
 * Keeps the danmaku items shown on a host view and gives each a line the first time it is drawn.
 * Callers set the provider and size, then items. Each insert measures the item's width, puts it at
 * the right edge and posts an invalidate. draw() paints each item through the drawer for its line,
 * removes items no longer alive, and posts the next frame while active and non-empty. That
 * self-posting drives the animation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;

import com.bytedance.sdk.commonsdk.biz.proguard.badge.BadgeDrawer;
import com.bytedance.sdk.commonsdk.biz.proguard.badge.LinearMotion;
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.host.DecorationHost;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.DecorationProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.resources.DecorationResources;
import com.bytedance.sdk.commonsdk.biz.proguard.text.paint.PaintFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs danmaku items along the provider's lines: item n goes on line n modulo the number of lines
 * that fit, enters at the right edge and is drawn each frame by the drawer bound to its line
 * (LinearMotion unless bindHolder set another) until it has left the view.
 */
public class DecorationDrawer {

    private final Context context;
    private final DecorationHost host;
    private final List<BadgeData> items = new ArrayList<>();
    /**
     * Line index to drawer, filled by bindHolder; lines without an entry use defaultDrawer.
     */
    private final Map<Integer, BadgeDrawer> holders = new HashMap<>();
    /**
     * Keyed by identity, so equals on items is not consulted. An item keeps the line from its
     * first draw until it is removed.
     */
    private final Map<BadgeData, Integer> lineOf = new IdentityHashMap<>();
    private final BadgeDrawer defaultDrawer = new LinearMotion();
    private DecorationProvider provider;
    private DecorationResources resources;
    private int width;
    private int height;
    private boolean active = true;
    private boolean visible = true;

    public DecorationDrawer(Context context, DecorationHost host) {
        this.context = context;
        this.host = host;
    }

    public void setProvider(DecorationProvider provider) {
        this.provider = provider;
    }

    public void setResources(DecorationResources resources) {
        this.resources = resources;
    }

    /**
     * Items inserted before this call start at x 0, and draw uses height to decide how many lines
     * fit.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * lineOf is cleared as well, so the new items get lines from their new positions on the next
     * draw.
     */
    public void setItems(List<BadgeData> data) {
        items.clear();
        lineOf.clear();
        for (BadgeData item : data) {
            insertItem(items.size(), item);
        }
    }

    /**
     * index is clamped to 0..size: -3 inserts at the front, and 99 in a list of 5 appends. Each
     * insert posts its own invalidate.
     */
    public void insertItem(int index, BadgeData item) {
        item.width = measure(item);
        item.setPositionX(width);
        // A new item moves only if the drawer is active when it is inserted.
        item.setMoving(active);
        items.add(Math.max(0, Math.min(index, items.size())), item);
        invalidate();
    }

    public void bindHolder(BadgeDrawer drawer, int position) {
        holders.put(position, drawer);
    }

    public void draw(Canvas canvas) {
        // While hidden nothing is drawn and no next frame is posted; the invalidate in
        // setVisible(true) restarts the loop.
        if (!visible || provider == null) {
            return;
        }
        // Whole lines that fit, at least 1: height 500 with line height 120 gives 4.
        int lineCount = Math.max(1, height / provider.getLineHeight());
        int index = 0;
        for (Iterator<BadgeData> it = items.iterator(); it.hasNext(); index++) {
            BadgeData item = it.next();
            Integer assigned = lineOf.get(item);
            if (assigned == null) {
                assigned = index % lineCount;
                lineOf.put(item, assigned);
            }
            int lineIndex = assigned % lineCount;
            DrawContext line = provider.getLine(lineIndex);
            item.top = lineIndex * line.lineHeight;
            BadgeDrawer drawer = holders.containsKey(lineIndex) ? holders.get(lineIndex) : defaultDrawer;
            drawer.draw(canvas, item, line);
            // Removal goes through the iterator so items can be dropped mid-walk, and the map
            // entry goes too so lineOf holds no dead items.
            if (!item.isAlive()) {
                it.remove();
                lineOf.remove(item);
            }
        }
        // Each frame posts the next while active and non-empty; otherwise drawing stops until
        // something calls invalidate.
        if (active && !items.isEmpty()) {
            invalidate();
        }
    }

    /** Items keep their places while inactive and move on when active again. */
    public void setActive(boolean active) {
        this.active = active;
        for (BadgeData item : items) {
            item.setMoving(active);
        }
        invalidate();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    /**
     * Only pauses: items stay in place, and setActive(true) moves them on.
     */
    public void stop() {
        setActive(false);
    }

    /** Starts every item over from the right edge. */
    public void refresh() {
        // Line assignments are kept; only x goes back to the width.
        for (BadgeData item : items) {
            item.setPositionX(width);
        }
        invalidate();
    }

    public void invalidate() {
        host.postInvalidate();
    }

    /**
     * Clears the data but posts no invalidate, and the provider, resources and host stay
     * referenced.
     */
    public void release() {
        items.clear();
        holders.clear();
        lineOf.clear();
    }

    /**
     * Sums the item's offset, avatar, level icon, margin and padding fields with the text width.
     * The text is measured with a copy of the shared paint at the item's text size, so setTextSize
     * leaves the shared paint unchanged.
     */
    private float measure(BadgeData item) {
        float textWidth = 0;
        if (item.text != null) {
            TextPaint paint = new TextPaint(PaintFactory.INSTANCE.getTextPaint());
            paint.setTextSize(item.textSize);
            textWidth = Layout.getDesiredWidth(item.text, paint);
        }
        return item.iconOffset + item.avatarWidth + item.levelIconMargin + item.levelIconWidth
                + item.textMargin + textWidth + item.backgroundPaddingEnd;
    }
}
