/*
 * Keeps one reading position (currentChapter plus pageIndex) over chapters whose pages live in the
 * client's page cache, so attach must run before any other call. Each navigation method only
 * changes that position and then calls show(). If the chapter has no cached pages, show() asks
 * requestChapter to lay it out. Otherwise it clamps the index, prefetches the next chapter near
 * the end and notifies listeners. Layout runs on Rx's single worker, and onChapterLoaded gets the
 * result back on the main looper, caches it and, if the chapter is still current, calls show()
 * again. The loading set and the wantLastPage flag carry state across that round trip.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.notch.LineLayoutUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.RenderHandler;
import com.bytedance.sdk.djx.proguard2.marking.MarkingDrawer;
import com.bytedance.sdk.djx.proguard2.page.ChapterBundle;
import com.bytedance.sdk.djx.proguard2.page.ChapterGroup;
import com.bytedance.sdk.djx.proguard2.page.ChapterPages;
import com.bytedance.sdk.djx.proguard2.page.ContentRef;
import com.bytedance.sdk.djx.proguard2.page.ElementList;
import com.bytedance.sdk.djx.proguard2.page.IndexData;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.PageShownEvent;
import com.bytedance.sdk.djx.proguard2.page.PageLocator;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.page.TitledPageRef;
import com.bytedance.sdk.djx.proguard2.pipeline.ChainSource;
import com.bytedance.sdk.djx.proguard2.pipeline.InterceptResult;
import com.bytedance.sdk.djx.proguard2.pipeline.Interceptor;
import com.dragon.reader.lib.widget.PageView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one page at a time in a page view: loads chapters on a worker thread (content, line
 * layout, then the client's pagination steps), keeps their pages in the client's page cache and
 * turns pages across chapter ends.
 */
public class ReaderViewController {
    /**
     * onChapterError is always delivered through the main-looper handler. onPageChanged comes from
     * show(), which runs on the thread of whichever navigation call or load result triggered it.
     */
    public interface Listener {
        /** A new page is shown (also after its chapter was reloaded). */
        void onPageChanged(PageData page);

        void onChapterError(String chapterId, Throwable error);
    }

    /**
     * Brings each finished layout from the worker back to the main looper, where onChapterLoaded
     * runs.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Ids of chapters whose layout is in flight, so a chapter that is already being laid out is
     * not requested a second time.
     */
    private final Set<String> loading = new HashSet<>();
    private ReaderClient client;
    private PageView pageView;
    private Listener listener;
    private String currentChapter;
    /**
     * Index into the current chapter's cached pages. It may be out of range until those pages
     * exist; show() clamps it once they do.
     */
    private int pageIndex;
    /**
     * Set when stepping back into a chapter that is not laid out yet, so that onChapterLoaded
     * opens its last page instead of page 0.
     */
    private boolean wantLastPage;
    /**
     * Error of the last failed load of the current chapter. requestChapter resets it to null when
     * a new load starts.
     */
    private Throwable lastError;

    public void attach(ReaderClient client, PageView pageView, Listener listener) {
        this.client = client;
        this.pageView = pageView;
        this.listener = listener;
        client.setFrameController(this);
    }

    public ReaderClient getClient() {
        return client;
    }

    public boolean canTurnPage() {
        // False while the current chapter is loading or failed, and whenever pageIndex is outside
        // its pages.
        return getDisplayPageData() != null;
    }

    public boolean isLoading() {
        // True only while the shown chapter itself is being laid out; a prefetch of the next
        // chapter does not count.
        return currentChapter != null && loading.contains(currentChapter);
    }

    public Throwable getLastError() {
        return lastError;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    /** The shown page, or an empty page while its chapter loads. */
    public PageData getCurrentPageData() {
        PageData page = getDisplayPageData();
        return page != null ? page : PageData.EMPTY;
    }

    public PageData getDisplayPageData() {
        return pageAt(currentChapter, pageIndex);
    }

    public PageData getPrevData() {
        // Inside a chapter this is the page before. On page 0 it is the last page of the previous
        // chapter, or null when that chapter is not cached or has no pages.
        if (pageIndex > 0) {
            return pageAt(currentChapter, pageIndex - 1);
        }
        List<PageData> prev = pagesOf(client.getCatalog().getPreviousContent(currentChapter));
        return prev == null || prev.isEmpty() ? null : prev.get(prev.size() - 1);
    }

    public PageData getNextData() {
        PageData next = pageAt(currentChapter, pageIndex + 1);
        if (next != null) {
            return next;
        }
        // Returns null when there is no next chapter or it is not laid out yet, because pagesOf
        // and pageAt both return null then.
        return pageAt(client.getCatalog().getNextContent(currentChapter), 0);
    }

    /** The one page view; the host shows no neighbour views. */
    public View getCurrentView() {
        return pageView;
    }

    public View getNextView() {
        return null;
    }

    public View getPreviousView() {
        return null;
    }

    /** All lines of a laid-out chapter, page after page, or null when it is not laid out. */
    public List<ReaderElement> getLinesOfChapter(String chapterId) {
        // Pages are concatenated in page order, so the line order is the reading order of the
        // chapter.
        List<PageData> pages = pagesOf(chapterId);
        if (pages == null) {
            return null;
        }
        List<ReaderElement> lines = new ArrayList<>();
        for (PageData page : pages) {
            lines.addAll(page.getLineList());
        }
        return lines;
    }

    private List<PageData> pagesOf(String chapterId) {
        // An empty or null id gives null without looking in the cache.
        return TextUtils.isEmpty(chapterId) ? null : client.getPageCache().get(chapterId);
    }

    private PageData pageAt(String chapterId, int index) {
        List<PageData> pages = pagesOf(chapterId);
        // Bounds check: with 5 pages, index 5 or -1 gives null rather than throwing.
        return pages != null && index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public void setCurrentChapter(String chapterId) {
        // Never calls show(). Setting the chapter already shown keeps its page index and
        // wantLastPage.
        if (!TextUtils.equals(chapterId, currentChapter)) {
            currentChapter = chapterId;
            pageIndex = 0;
            wantLastPage = false;
        }
    }

    /** Shows chapterId (at the current page if it is the chapter shown); reload drops its pages first. */
    public void jumpToChapter(String chapterId, boolean reload) {
        if (!TextUtils.equals(chapterId, currentChapter)) {
            currentChapter = chapterId;
            pageIndex = 0;
            wantLastPage = false;
        }
        if (reload) {
            // Dropping the cached pages before show() makes show() find none and request a fresh
            // layout. The ContentRef for the chapter goes out on the event bus first.
            client.getPageCache().remove(chapterId);
            client.getEventBus().post(new ContentRef(chapterId));
        }
        show();
    }

    /** Opens a chapter at a page (clamped to the chapter's pages once they are laid out). */
    public void openAt(String chapterId, int page) {
        currentChapter = chapterId;
        // Only negative pages are fixed here. The upper bound is applied by show() once the
        // chapter's pages are cached.
        pageIndex = Math.max(0, page);
        wantLastPage = false;
        show();
    }

    /** Lays out every chapter again, e.g. after a text size change, keeping the chapter shown. */
    public void relayoutAll() {
        // With the cache empty, show() requests the current chapter again. pageIndex is kept and
        // clamped to the new page count, e.g. index 12 with 10 new pages becomes 9.
        client.getPageCache().clear();
        show();
    }

    public boolean nextPage() {
        // Turning forward needs the current page to be available, so it fails while the chapter
        // loads or after an error.
        if (!canTurnPage()) {
            return false;
        }
        List<PageData> pages = pagesOf(currentChapter);
        if (pages != null && pageIndex + 1 < pages.size()) {
            pageIndex++;
            show();
            return true;
        }
        // At the last page it moves to page 0 of the next chapter even if that chapter is not laid
        // out; show() then requests it.
        String next = client.getCatalog().getNextContent(currentChapter);
        if (TextUtils.isEmpty(next)) {
            return false;
        }
        currentChapter = next;
        pageIndex = 0;
        wantLastPage = false;
        show();
        return true;
    }

    public boolean previousPage() {
        // Unlike nextPage, going back is allowed while the current chapter is still loading, so
        // the reader can leave a chapter that has not arrived.
        if (getDisplayPageData() == null && !isLoading()) {
            return false;
        }
        if (pageIndex > 0) {
            pageIndex--;
            show();
            return true;
        }
        String prev = client.getCatalog().getPreviousContent(currentChapter);
        if (TextUtils.isEmpty(prev)) {
            return false;
        }
        currentChapter = prev;
        List<PageData> pages = pagesOf(prev);
        // A cached previous chapter opens directly at its last page; a cached but empty one gives
        // -1, which show() clamps to 0. An uncached one starts at 0 with wantLastPage set, and
        // onChapterLoaded corrects the index.
        pageIndex = pages != null ? pages.size() - 1 : 0;
        wantLastPage = pages == null;
        show();
        return true;
    }

    private void show() {
        if (TextUtils.isEmpty(currentChapter)) {
            return;
        }
        List<PageData> pages = pagesOf(currentChapter);
        if (pages == null) {
            requestChapter(currentChapter);
        } else {
            // Clamps to the cached range, e.g. index 12 with 10 pages becomes 9. With an empty
            // page list min gives -1 and max gives 0, and pageAt then returns null.
            pageIndex = Math.max(0, Math.min(pageIndex, pages.size() - 1));
            String next = client.getCatalog().getNextContent(currentChapter);
            // Prefetches the next chapter when the shown page is one of the last two. With 10
            // pages this happens at index 8 or 9, and only if that chapter is neither cached nor
            // empty-named.
            if (pageIndex >= pages.size() - 2 && !TextUtils.isEmpty(next) && pagesOf(next) == null) {
                requestChapter(next);
            }
        }
        // The view is cleared and invalidated before the page check, so a chapter that is still
        // loading still triggers a redraw.
        if (pageView != null) {
            pageView.removeAllViews();
            pageView.invalidate();
        }
        PageData page = getDisplayPageData();
        if (page == null) {
            return;
        }
        for (ReaderElement line : page.getLineList()) {
            line.getView();
        }
        if (listener != null) {
            listener.onPageChanged(page);
        }
        // The event is posted after the listener call, and only when a page is actually shown.
        client.getEventBus().post(new PageShownEvent(page));
    }

    private void requestChapter(final String chapterId) {
        Rect area = client.getContentArea().getRect();
        // Nothing is marked as loading when the content area has no size yet, so a later show()
        // will request the chapter again. add returns false for a chapter already in flight.
        if (area.isEmpty() || !loading.add(chapterId)) {
            return;
        }
        lastError = null;
        // One chapter at a time, on Rx's single worker.
        Schedulers.single().scheduleDirect(() -> {
            List<PageData> pages = null;
            Throwable error = null;
            try {
                // Any Throwable from content loading, layout or an interceptor is caught and
                // logged here. It is handed on as the failure, so the worker never throws.
                pages = layoutChapter(chapterId);
            } catch (Throwable t) {
                error = t;
                LogUtil.logErrorDefault("load chapter %s failed: %s", chapterId, t);
            }
            final List<PageData> result = pages;
            final Throwable failure = error;
            // Final copies let the lambda carry the result and the failure to the main looper.
            main.post(() -> onChapterLoaded(chapterId, result, failure));
        });
    }

    private void onChapterLoaded(String chapterId, List<PageData> pages, Throwable error) {
        // Pages are cached even when the reader has moved on, so a prefetched or abandoned chapter
        // is kept. Only the current chapter goes on to the error or show path.
        loading.remove(chapterId);
        if (pages != null) {
            client.getPageCache().put(chapterId, pages);
        }
        if (!TextUtils.equals(chapterId, currentChapter)) {
            return;
        }
        // pages is also null without any error if layoutChapter returned null, so the listener can
        // receive a null error.
        if (pages == null) {
            lastError = error;
            if (pageView != null) {
                pageView.invalidate();
            }
            if (listener != null) {
                listener.onChapterError(chapterId, error);
            }
            return;
        }
        // Applies a pending move to the last page once the page count is known, e.g. 14 pages
        // gives index 13.
        if (wantLastPage) {
            wantLastPage = false;
            pageIndex = pages.size() - 1;
        }
        // Now that the pages are cached, show() clamps the index, may prefetch the next chapter
        // and notifies listeners.
        show();
    }

    /** Loads, lays out and paginates one chapter; runs on the loader thread. */
    @SuppressWarnings("unchecked")
    protected List<PageData> layoutChapter(String chapterId) {
        // Runs on the worker thread. The presenter loads the chapter's segments, the layout engine
        // turns them into lines, and the interceptor chain from step 0 turns those lines into
        // pages. The chapter name falls back to an empty string when the catalog has no entry or
        // no name.
        ChapterPages<?> chapter = client.getPresenter().loadChapterPages(new PageLocator(client, chapterId));
        List<TitledPageRef> segments = (List<TitledPageRef>) chapter.getItems();
        ElementList lines = client.getLayoutEngine().layoutText(new ChapterGroup<>(client, chapterId, segments));
        IndexData index = client.getCatalog().getItemByKey(chapterId);
        final String name = index != null && index.getName() != null ? index.getName() : "";
        ChainSource source = new ChainSource(client, new ChainSource.ChapterInfo() {
            @Override
            public String chapterId() {
                return chapterId;
            }

            @Override
            public String chapterName() {
                return name;
            }
        });
        // Copying the result gives the page cache an ArrayList of its own, separate from the list
        // inside the InterceptResult.
        return new ArrayList<>(proceed(0, source, lines.getElements()).getPageList());
    }

    /**
     * Step i calls interceptor i with a Chain whose proceed runs step i + 1, and paginate ends the
     * chain. With interceptors A and B the order is A, then B, then paginate. An interceptor can
     * replace the source it passes on but never the lines. If it does not call proceed, the later
     * steps and pagination are skipped and its own result is used.
     */
    private InterceptResult proceed(final int step, ChainSource source, final List<ReaderElement> lines) {
        List<Interceptor> steps = client.getInterceptors();
        if (step >= steps.size()) {
            return paginate(source, lines);
        }
        return steps.get(step).intercept(new Interceptor.Chain() {
            @Override
            public ChainSource source() {
                return source;
            }

            @Override
            public InterceptResult proceed(ChainSource next) {
                return ReaderViewController.this.proceed(step + 1, next, lines);
            }
        });
    }

    private InterceptResult paginate(ChainSource source, List<ReaderElement> lines) {
        Rect area = client.getContentArea().getRect();
        // The content area is read again at pagination time, so the pages match the area as it is
        // when layout runs.
        List<PageData> pages = LineLayoutUtils.layoutLines(lines, area);
        LineLayoutUtils.positionItems(area, pages);
        // Id and name come from the source that reached the end of the chain, so an interceptor
        // that passes a different source changes what is stamped on every page. Each page also
        // gets the chapter's total page count.
        String chapterId = source.getChapterInfoProvider().chapterId();
        for (PageData page : pages) {
            page.setChapterId(chapterId);
            page.setCount(pages.size());
            page.setName(source.getChapterInfoProvider().chapterName());
        }
        return new InterceptResult(pages);
    }

    /** Draws the shown page into the page view; the render handlers see it and its neighbours first. */
    public void drawPage(Canvas canvas, TextPaint paint) {
        // Nothing is drawn while no page is available. Render handlers see previous, current and
        // next pages, and either neighbour may be null. Then the page itself is drawn, and the
        // marking drawers paint on top of it last.
        PageData page = getDisplayPageData();
        if (page == null) {
            return;
        }
        ChapterBundle bundle = new ChapterBundle(client, new PageData[]{getPrevData(), page, getNextData()},
                client.getPageCache());
        for (RenderHandler handler : client.getRenderHandlers()) {
            handler.onDraw(bundle);
        }
        client.getDrawHelperProvider().drawPage(page, pageView, canvas, paint);
        for (MarkingDrawer drawer : client.getMarkingDrawers()) {
            drawer.draw(canvas, pageView, page, paint);
        }
    }
}
