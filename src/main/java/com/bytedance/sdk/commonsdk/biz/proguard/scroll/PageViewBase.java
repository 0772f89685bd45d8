/*
 * Abstract base for a page view tied to a ReaderClient. Subclasses supply the header, content and
 * footer views, the page data and the layout steps. The base registers page caches with the
 * client's page manager and passes PageWrapper events on to a synchronized listener set.
 * setReaderClient must run before bindPage, because bindPage reads readerClient.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.client.ReaderClientAware;
import com.bytedance.sdk.djx.proguard2.page.ClearArgs;
import com.bytedance.sdk.djx.proguard2.page.PageBinder;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.PageWrapper;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PageViewBase implements ReaderClientAware {
    /**
     * Synchronized so listeners can be added, removed and notified from different threads; as a
     * set it ignores duplicates, so a listener added twice is called once per event.
     */
    private final Set<PageEventListener> listeners = Collections.synchronizedSet(new HashSet<>());
    public ReaderClient readerClient;

    public void onResume() {}

    public void onPause() {}

    @CallSuper
    public void onDestroy() {}
	public abstract void onCacheBound(PageCache pageCache);

    public abstract void onPageBound(@NonNull ClearArgs clearArgs);
    public abstract boolean isLoading();
    public abstract PageData getCurrentData();
    public abstract boolean isReady();
    public abstract void prepareLayout();
    public abstract void onLoadError(PageData pageData, PageCache pageCache);
    public abstract void onRecycle();
    @Nullable
    public abstract PageData getPrevData();
    @Nullable
    public abstract PageData getNextData();
    public abstract boolean hasNextPage();
    public abstract View getHeaderView();
	
	public abstract View getContentView();
    public abstract View getFooterView();
    public abstract boolean canScrollTo(int position);
    public abstract void refreshLayout();
    @Override
	public void setReaderClient(final ReaderClient iReaderClient) {
        readerClient = iReaderClient;
    }
	// 获取ReaderClient
    public ReaderClient getReaderClient() {
        return readerClient;
    }
	
	// 页面绑定
    public void bindPage(@NonNull ClearArgs clearArgs, PageCache pageCache) {
        // The binder is registered with the page manager before the subclass hooks run, so both
        // hooks see the cache already registered; onPageBound runs before onCacheBound.
        readerClient.getPageManager().register(new PageBinder(pageCache));
        onPageBound(clearArgs);
        onCacheBound(pageCache);
    }

    public void notifyListeners(PageWrapper pageWrapper) {
        // Returns early to skip building the snapshot array when there are no listeners.
        if(listeners.isEmpty()) {
            return;
        }

        // Iterates over a snapshot array, so a listener that removes itself inside onEvent does
        // not disturb the loop; the call order follows the HashSet and is unspecified.
        for(PageEventListener listener : listeners.toArray(new PageEventListener[0])) {
            listener.onEvent(pageWrapper);
        }
    }

    public void addListener(PageEventListener pageEventListener) {
        // Null listeners are ignored, and so is removing a null.
        if(pageEventListener != null) {
            listeners.add(pageEventListener);
        }
    }

    public void removeListener(PageEventListener pageEventListener) {
        if(pageEventListener != null) {
            listeners.remove(pageEventListener);
        }
    }
	
	// 为空或三个视图都为空时视为无效
	public static boolean isInvalid(PageViewBase pageView) {
        boolean invalid = false;

        if(pageView == null) {
            invalid = true;
        }
        else if(pageView.getContentView() == null && pageView.getHeaderView() == null && pageView.getFooterView() == null) {
            invalid = true;
        }

        return invalid;
    }
}
