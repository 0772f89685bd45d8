package com.bytedance.sdk.commonsdk.biz.proguard.danmaku;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One danmaku item as DanmakuManager builds it: an optional avatar and level badge before the
 * text, the text style, and the background drawn behind the item. Sizes are in pixels.
 */
public class BadgeData {
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;

    public Bitmap levelIcon;
    public int levelIconWidth;
    public int levelIconHeight;
    public int levelIconMargin;
    public String levelText;
    public int levelTextColor;
    public int levelTextSize;

    public CharSequence text;
    public int textSize;
    public int textColor;
    public int textMargin;

    public Drawable background;
    public boolean hasBackground;
    public int backgroundPaddingStart;
    public int backgroundPaddingTop;
    public int backgroundPaddingEnd;
    public int backgroundPaddingBottom;

    /** Space before the avatar, and whether a ring is drawn around it (BadgeDrawer). */
    public int iconOffset;
    public boolean showRing;

    /** Where the item is on its line and how it moves: pixels per frame, its drawn width. */
    public float positionX;
    public float top;
    public int speed;
    public float width;
    public int type;
    public boolean alive = true;
    public boolean moving = true;

    public float getLeft() {
        return positionX;
    }

    public float getTop() {
        return top;
    }

    public float positionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public int getSpeed() {
        return speed;
    }

    public int speed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float width() {
        return width;
    }

    public int getType() {
        return type;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    /** A moving item runs its drawer's motion (drawExtra) on each frame. */
    public boolean isExtraEnabled() {
        return moving;
    }
}
