/*
 * Default RenderHandler. It stores the client on attach, then calls the onAttached hook. onDraw
 * does nothing, so subclasses override only what they need.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.RenderHandler;
import com.bytedance.sdk.djx.proguard2.page.ChapterBundle;

public class RenderHelper implements RenderHandler {
    public ReaderClient pageContext;
    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onAttached();
    }

    public void onAttached() {

    }

    @NonNull
    @Override
    public void onDraw(ChapterBundle bundle) {

    }
}
