/*
 * Lays out and paints one reader page on a PageView. layoutPage derives three rectangles from the
 * view bounds and the reader config: headerRect for body text, which is also set as the client's
 * content area; contentRect for the chapter-title band; and footerRect for the bottom strip.
 * drawPage then paints lines, title, footer and the marking overlay using those rectangles.
 * Subclasses customise behaviour through the empty onInit, onLayout, onPageView and drawFooter
 * hooks and through getTitleSize.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.TimingStats;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.render.DrawArgs;
import com.bytedance.sdk.djx.proguard2.core.DrawHelperProvider;
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.djx.proguard2.marking.MarkingDrawer;
import com.bytedance.sdk.djx.proguard2.page.LinkedPageNode;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.PageRenderer;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.dragon.reader.lib.widget.PageView;

import java.util.Locale;

public class PageDrawer implements DrawHelperProvider {
    /**
     * Holds the body-text area, not a header. It becomes the client's content area at the end of
     * layoutPage.
     */
    public final Rect headerRect = new Rect();
    public final Rect contentRect = new Rect();
    public final Rect footerRect = new Rect();

    public int pageIndex;
    /**
     * Title width limit in pixels, set lazily to 200dp on the first drawTitle. A value of -1 means
     * it has not been computed yet.
     */
    public int cachedMaxWidth = -1;

    private MarkingDrawer listener;
    public ReaderClient pageContext;
    private PageRenderer paintHelper;

    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onInit();
    }

    public void onInit() {

    }

    /**
     * Final, so the step order stays fixed: onLayout, rectangle math, onPageView, then publishing
     * headerRect. Scroll mode only insets headerRect horizontally and leaves the other two
     * rectangles as they were. Paged example with bounds (0,0,1080,1920), footer height 100, side
     * padding 40, top offset 0 and 15dp = 45px: headerRect becomes (40,100,1040,1820), contentRect
     * (40,45,1040,100) and footerRect (40,1820,1040,1920).
     */
    @Override
    public final void layoutPage(@NonNull PageView container, @NonNull Rect rect) {
        onLayout(container, rect);

        Context context = container.getContext();
        int footHeight = getConfig().getFooterHeight();
        int sidePadding = getConfig().getSidePadding();
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        headerRect.set(rect);

        if (getConfig().isScrollMode()) {
            headerRect.inset(sidePadding, 0);
        } else {
            // Paged mode reserves a footer-height band at both the top and the bottom, then moves
            // the text top down by the top offset.
            headerRect.inset(sidePadding, footHeight);
            headerRect.top += getConfig().getTopOffset();
            contentRect.set(left, top, right, top + footHeight);
            contentRect.inset(sidePadding, 0);
            int t = DimensionUtils.dp2px(context, 15f);
            contentRect.top += t;
            contentRect.top += getConfig().getTopOffset();
            contentRect.bottom += getConfig().getTopOffset();
            footerRect.set(left, bottom - footHeight, right, bottom);
            footerRect.inset(sidePadding, 0);
        }

        onPageView(container);

        pageContext.getContentArea().setRect(headerRect);
    }

    public ReaderConfig getConfig() {
        return pageContext.getReaderConfig();
    }

    public void onPageView(PageView container) {

    }

    public void onLayout(PageView container, Rect rect) {

    }

    /**
     * Reuses one lazily created PageRenderer for every line, rebinding it to the current
     * container, canvas and paint. Its text is built from the page's chapter id and page index.
     */
    private DrawArgs getPaintHelper(@NonNull PageData pageData, PageView container, Canvas canvas, TextPaint paint) {
        if (paintHelper == null) {
            this.paintHelper = new PageRenderer(pageContext, "",
                    container, canvas, paint);
        }
        String paragraphId = pageData.getChapterId() + pageData.getIndex();
        paintHelper.setText(paragraphId);
        paintHelper.setContainer(container);
        paintHelper.setCanvas(canvas);
        paintHelper.setPaint(paint);
        return paintHelper;
    }

    /**
     * Paints in a fixed order so later layers sit on top: body lines, title, footer, then the
     * marking overlay. The overlay is drawn only when a listener is set and scroll mode is off.
     * Elapsed wall-clock time is reported under "reader_sdk_page_draw".
     */
    @Override
    public void drawPage(@Nullable PageData pageData, @NonNull PageView container, @NonNull Canvas canvas, @NonNull TextPaint paint) {
        long startTime = System.currentTimeMillis();
        drawLines(pageData, container, canvas, paint);
        drawTitle(pageData, container.getContext(), canvas, contentRect, paint);
        drawFooter(pageData, canvas, footerRect, container, paint);
        if (listener != null) {
            if (!pageContext.getReaderConfig().isScrollMode()) {
                listener.draw(canvas, container, pageData, paint);
            }
        }
        TimingStats.reportDuration("reader_sdk_page_draw", startTime);
    }

    @Override
    public void onViewAttached(@NonNull PageView container) {

    }

    @Override
    public void onViewDetached(@NonNull PageView container) {

    }

    @Override
    public void setListener(MarkingDrawer listener) {
        this.listener = listener;
    }

    /**
     * Draws only for non-null pages that have lines and a non-empty name, are not LinkedPageNode
     * instances, and only outside scroll mode. A title wider than cachedMaxWidth is cut to what
     * fits in that width minus the ellipsis, and then "..." is appended. For example, with a 600px
     * limit and a 30px ellipsis, breakText keeps the leading characters that fit in 570px. The
     * baseline sits 16dp below the band's top.
     */
    public void drawTitle(PageData pageData, Context context, Canvas canvas, Rect contentRect, Paint paint) {
        if (shouldSkip(pageData)) {
            return;
        }
        if (TextUtils.isEmpty(pageData.getName())) {
            return;
        }
        String title = pageData.getName();
        resetPaint(paint);
        paint.setColor(getConfig().getTitleColor());
        paint.setTextSize(getTitleSize(context));

        if (cachedMaxWidth <= 0) {
            cachedMaxWidth = DimensionUtils.dp2px(pageContext.getContext(), 200f);
        }
        float titleWidth = paint.measureText(title);
        if (titleWidth > cachedMaxWidth) {
            // 计算“...”的宽度
            float ellipsisWidth = paint.measureText("...");
            int lastRenderCharIndex = paint.breakText(title, true, cachedMaxWidth - ellipsisWidth, null);
            title = title.substring(0, lastRenderCharIndex) + "...";
        }

        canvas.drawText(title, contentRect.left, contentRect.top + DimensionUtils.dp2px(context, 16f), paint);
    }

    public boolean shouldSkip(PageData pageData) {
        if (pageData == null || pageData.getLineList().isEmpty() || getConfig().isScrollMode()) {
            return true;
        }
        if (pageData instanceof LinkedPageNode) {
            return true;
        }
        return false;
    }

    public void drawLines(PageData pageData, PageView container, Canvas canvas, TextPaint paint) {
        if (pageData == null) {
            return;
        }
        // Each line gets a freshly reset paint, so styling from one line cannot leak into the
        // next. The line then draws itself through the shared renderer.
        for (ReaderElement line : pageData.getLineList()) {
            resetPaint(paint);
            DrawArgs paintHelper = getPaintHelper(pageData, container, canvas, paint);
            line.attach(paintHelper);
            // Debug mode outlines each line's rect and the whole text area, then restores the
            // paint style.
            if (getConfig().isDebugDraw()) {
                Paint.Style currentStyle = paint.getStyle();
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(line.getRect(), paint);
                canvas.drawRect(headerRect, paint);
                paint.setStyle(currentStyle);
            }
        }
    }

    public void resetPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(null);
    }

    public void drawFooter(PageData pageData, Canvas canvas, Rect footerRect, FrameLayout container, Paint paint) {

    }

    @NonNull public String getPageProgressText(Context context, @NonNull PageData currentPage) {
        return formatProgress(currentPage);
    }

    /**
     * Book-wide percentage: the chapter's start fraction plus its share of the book scaled by page
     * position. Example with 10 chapters, chapter index 3 and page index 4 of 10 pages: 3/10 =
     * 0.30, share 4/10 - 0.30 = 0.10, page part 0.10 * 5 / 10 = 0.05, result "35.00%". An unknown
     * chapter id gives index -1 and a negative start, so the result is "". Zero chapters or zero
     * pages also give "".
     */
    private String formatProgress(@NonNull PageData currentPage) {
        int totalChapters = pageContext.getCatalog().getCount();

        if ( currentPage.getCount() == 0 || totalChapters == 0) {
            return "";
        }

        int currentChapterIndex = pageContext.getCatalog().indexOfKey(currentPage.getChapterId());

        float currentPercentage = currentChapterIndex * 1.0f / totalChapters;

        float nextPercentage = currentChapterIndex + 1;

        float percentageInterval = (nextPercentage * 1.0f / totalChapters - currentPercentage);
        float percentage =  percentageInterval * (currentPage.getIndex() + 1)/ currentPage.getCount();

        if (currentPercentage < 0 || percentage < 0) {
            return "";
        }
        float totalPercentage = currentPercentage + percentage;
        return String.format(Locale.getDefault(), "%.2f%%", totalPercentage * 100);
    }

    public float getTitleSize(Context context) {
        return DimensionUtils.sp2px(context, 14f);
    }
}
