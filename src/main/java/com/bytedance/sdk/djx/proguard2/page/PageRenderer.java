/*
 * Concrete DrawArgs that supplies the canvas, text paint, container layout and reader client to
 * elements when they bind or render. The client is fixed, while the canvas, paint, container and
 * text have chained setters that return this, so one instance can be reused with a different
 * canvas or container. The text field is stored, but no getter here exposes it.
 */
package com.bytedance.sdk.djx.proguard2.page;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.render.DrawArgs;

public class PageRenderer implements DrawArgs {

    private Canvas canvas;
    private FrameLayout container;
    private final ReaderClient config;
    private String text;
    private TextPaint paint;

    /**
     * All five arguments are required; each getter returns its value unchanged until a setter
     * replaces it.
     */
    public PageRenderer(@NonNull ReaderClient config, @NonNull String text, @NonNull FrameLayout container, @NonNull Canvas canvas, @NonNull TextPaint paint) {
        this.config = config;
        this.text = text;
        this.container = container;
        this.canvas = canvas;
        this.paint = paint;
    }

    public PageRenderer setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    public PageRenderer setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    @NonNull
    public FrameLayout getContainer() {
        return container;
    }

    public PageRenderer setCanvas(Canvas canvas) {
        this.canvas = canvas;
        return this;
    }

    public PageRenderer setPaint(TextPaint paint) {
        this.paint = paint;
        return this;
    }

    @NonNull
    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @NonNull
    @Override
    public TextPaint getPaint() {
        return paint;
    }

    @NonNull
    @Override
    public ReaderClient getConfig() {
        return config;
    }

}
