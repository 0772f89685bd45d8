package com.bytedance.sdk.djx.proguard2.client;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;
import com.bytedance.sdk.djx.proguard2.core.DrawHelperProvider;
import com.bytedance.sdk.djx.proguard2.core.LayoutEngine;
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.djx.proguard2.core.ReaderPresenter;
import com.bytedance.sdk.djx.proguard2.core.RenderHandler;
import com.bytedance.sdk.djx.proguard2.layout.ListHolder;
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController;
import com.bytedance.sdk.djx.proguard2.page.BookRecord;
import com.bytedance.sdk.djx.proguard2.page.IndexData;
import com.bytedance.sdk.djx.proguard2.page.PageBinder;
import com.bytedance.sdk.djx.proguard2.page.TitledPageRef;
import com.bytedance.sdk.djx.proguard2.pipeline.Interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub of one open reader: the book, its config and catalog, and the parts that load, lay out,
 * paginate and draw chapters. Each part is attached to the client when it is set.
 */
public class ReaderClient {
    /** The rect page lines are laid out in, set by the draw helper when a page view is laid out. */
    public static class ContentArea {
        private final Rect rect = new Rect();

        public void setRect(Rect rect) {
            this.rect.set(rect);
        }

        public Rect getRect() {
            return rect;
        }
    }

    public static class BookInfoProvider {
        private final BookRecord bookData;

        BookInfoProvider(BookRecord bookData) {
            this.bookData = bookData;
        }

        public BookRecord getBookData() {
            return bookData;
        }
    }

    /** Times the re-pagination steps of a chapter (page and line ads). */
    public static class PageStore {
        private final Map<String, Long> started = new HashMap<>();

        public synchronized void beginChapter(String chapterId, String chapterName) {
            started.put(chapterId, SystemClock.elapsedRealtime());
        }

        public synchronized void endChapter(String chapterId, String chapterName) {
            Long start = started.remove(chapterId);
            if (start != null) {
                LogUtil.logInfoDefault("paginate chapter %s (%s) in %d ms", chapterId, chapterName,
                        SystemClock.elapsedRealtime() - start);
            }
        }
    }

    /** The page cache bound to the page view. */
    public static class PageManager {
        private PageBinder binder;

        public void register(PageBinder binder) {
            this.binder = binder;
        }
    }

    private final Context context;
    private final ReaderConfig readerConfig;
    private final BookInfoProvider bookInfoProvider;
    private final ContentArea contentArea = new ContentArea();
    private final PageStore pageStore = new PageStore();
    private final PageManager pageManager = new PageManager();
    private final PageCache pageCache = new PageCache();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<RenderHandler> renderHandlers = new ArrayList<>();
    private ListHolder<IndexData> catalog;
    private ReaderPresenter presenter;
    private LayoutEngine<TitledPageRef> layoutEngine;
    private DrawHelperProvider drawHelperProvider;
    private ReaderViewController frameController;

    public ReaderClient(Context context, ReaderConfig readerConfig, BookRecord book) {
        this.context = context;
        this.readerConfig = readerConfig;
        this.bookInfoProvider = new BookInfoProvider(book);
    }

    public Context getContext() {
        return context;
    }

    /** The reader's settings (the menu dialogs' name for {@link #getReaderConfig()}). */
    public ReaderConfig getConfig() {
        return readerConfig;
    }

    public ReaderConfig getReaderConfig() {
        return readerConfig;
    }

    public BookInfoProvider getBookInfoProvider() {
        return bookInfoProvider;
    }

    public ContentArea getContentArea() {
        return contentArea;
    }

    public PageStore pageStore() {
        return pageStore;
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public PageCache getPageCache() {
        return pageCache;
    }

    public ListHolder<IndexData> getCatalog() {
        return catalog;
    }

    public void setCatalog(ListHolder<IndexData> catalog) {
        this.catalog = catalog;
        catalog.attach(this);
    }

    public ReaderPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ReaderPresenter presenter) {
        this.presenter = presenter;
        presenter.attach(this);
    }

    public LayoutEngine<TitledPageRef> getLayoutEngine() {
        return layoutEngine;
    }

    public void setLayoutEngine(LayoutEngine<TitledPageRef> layoutEngine) {
        this.layoutEngine = layoutEngine;
        layoutEngine.attach(this);
    }

    public DrawHelperProvider getDrawHelperProvider() {
        return drawHelperProvider;
    }

    public void setDrawHelperProvider(DrawHelperProvider drawHelperProvider) {
        this.drawHelperProvider = drawHelperProvider;
        drawHelperProvider.attach(this);
    }

    /** Pagination steps, outermost first. */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<RenderHandler> getRenderHandlers() {
        return renderHandlers;
    }

    public void addRenderHandler(RenderHandler handler) {
        renderHandlers.add(handler);
        handler.attach(this);
    }

    public ReaderViewController getFrameController() {
        return frameController;
    }

    public void setFrameController(ReaderViewController frameController) {
        this.frameController = frameController;
    }
}
