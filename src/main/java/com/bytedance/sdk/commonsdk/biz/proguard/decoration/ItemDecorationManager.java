/*
 * Owns one DecorationDrawer, with its provider and resources, for a host view, and forwards item,
 * binding, drawing and lifecycle calls to that drawer. The constructor builds all three objects
 * and gives the resources to the drawer. The provider reaches the drawer only on the first
 * drawDecoration, once the canvas size is known. After release the drawer is null, so only the
 * null-checked calls (stop, setActive, setVisible, release) can still be made.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoration;

import android.graphics.Canvas;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.badge.BadgeDrawer;
import com.bytedance.sdk.commonsdk.biz.proguard.resources.DecorationResources;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.DecorationProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.DefaultDecorationProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.drawer.DecorationDrawer;
import com.bytedance.sdk.commonsdk.biz.proguard.host.DecorationHost;

import java.util.List;

/**
 * 装饰管理类, 主要处理展现层面次要信息的 数据源,生命周期
 */

public final class ItemDecorationManager {

    public DecorationDrawer drawer;
    public DecorationResources layoutResources;

    public void stop() {
        if (drawer != null) {
            drawer.stop();
        }
    }

    public void setActive(boolean z) {
        if (drawer != null) {
            drawer.setActive(z);
        }
    }

    public void setVisible(boolean b) {
        if (drawer != null) {
            drawer.setVisible(b);
        }
    }

    /**
     * Set to true on the first drawDecoration and never reset, so that method pushes the provider
     * and canvas size only once.
     */
    public boolean initialized = false;

    public void drawDecoration(Canvas canvas) {
        // Runs once. For example, a 1080x1920 canvas gives the provider width 1080 and the drawer
        // size 1080x1920. A provider set after this point is not handed to the drawer here.
        if (!this.initialized) {
            this.provider.setWidth(canvas.getWidth());
            this.drawer.setProvider(this.provider);
            drawer.setSize(canvas.getWidth(), canvas.getHeight());
            initialized = true;
        }
    }

    public void release() {
        if (drawer != null) {
            drawer.release();
            // Clearing the reference turns later stop, setActive and setVisible calls into no-ops.
            drawer = null;
        }
        if (layoutResources != null) {
            layoutResources.release();
        }
    }

    /**
     * This and the other unguarded delegates below need a live drawer, so they must not be called
     * after release.
     */
    public void insertItem(int i, BadgeData billboardData) {
        drawer.insertItem(i, billboardData);
    }

    public void bindHolder(BadgeDrawer badgeDrawer, int position) {
        drawer.bindHolder(badgeDrawer, position);
    }

    public void drawOverlay(Canvas canvas) {
        drawer.draw(canvas);
    }

    public void invalidate() {
        drawer.invalidate();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setItems(List<BadgeData> billboardDatas) {
        drawer.setItems(billboardDatas);
    }

    public void refresh() {
        drawer.refresh();
    }

    public DecorationProvider provider;

    public void setProvider(DecorationProvider provider) {
        // A null argument keeps the current provider, so the field stays non-null after
        // construction.
        if (provider != null) {
            this.provider = provider;
        }
    }

    /**
     * The view is cast to DecorationHost for the drawer, so it must implement that interface or a
     * ClassCastException is thrown.
     */
    public ItemDecorationManager(View view) {
        if (this.provider == null) {
            this.provider = new DefaultDecorationProvider();
        }
        if (drawer == null) {
            this.drawer = new DecorationDrawer(view.getContext(), (DecorationHost) view);
        }
        if (layoutResources == null) {
            layoutResources = new DecorationResources(view.getContext());
        }
        // Resources are attached here, before any drawing, while the provider waits for
        // drawDecoration.
        this.drawer.setResources(layoutResources);
    }


}
