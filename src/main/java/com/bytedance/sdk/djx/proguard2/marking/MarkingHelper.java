/*
 * Implements long-press text marking for a paged or scrolling reader: a delayed message armed in
 * trackTouch turns a held press into a selection, and handleSelectTouch then lets the user drag
 * its start or end marker until release settles it. The mode field moves from idle (0) through
 * long-press selected (1) and dragging (2) to selected (3), and most methods branch on it. A
 * selection lives in markingState plus the startMarker/endMarker pair. Highlighting is done by
 * adding DefaultLinkStyle spans to line text, and the marked lines are later recovered by scanning
 * the visible pages for those spans. Dragging near the content edges either scrolls the pager with
 * an animator or schedules a page turn, and the listener can veto selecting, page changes and
 * dragging.
 */
package com.bytedance.sdk.djx.proguard2.marking;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.PageLineUtils;
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController;
import com.bytedance.sdk.djx.proguard2.span.DefaultLinkStyle;
import com.bytedance.sdk.djx.proguard2.page.ContentRef;
import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.PageShownEvent;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.page.TextLayoutElement;
import com.bytedance.sdk.djx.proguard2.event.EventCallback;
import com.bytedance.sdk.djx.proguard2.text.SelectionState;
import com.bytedance.sdk.djx.proguard2.text.SpanStyle;
import com.bytedance.sdk.djx.proguard2.text.TargetTextBlock;
import com.dragon.reader.lib.pager.FramePager;
import com.dragon.reader.lib.widget.PageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Added to the client's marking drawers when a selection starts, so draw runs for each page while
 * markers are shown.
 */
public class MarkingHelper implements MarkingDrawer {
    /**
     * System long-press delay, read once. A press held this long without passing touchSlop fires
     * message 1001.
     */
    private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private FramePager pager;
    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds this helper. Message 1001 starts a selection at currentPoint; 1002 turns the
     * page in the direction carried in msg.obj, where true means next.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // 长按开始划线
                    startSelection(currentPoint);
                    break;
                case 1002:
                    // 拖到页面边缘时翻页
                    turnPage((Boolean) msg.obj);
                    break;
            }
        }
    };

    // 0: 空闲, 1: 长按选中, 2: 拖动指针, 3: 已选中
    private int mode = 0;
    /**
     * Latches once the pointer strays more than touchSlop from downPoint on either axis. Only
     * ACTION_DOWN in trackTouch clears it, so it stays true for the rest of the gesture.
     */
    private boolean moved;
    /**
     * True while the edge-scroll animator is running; it stops startEdgeScroll from restarting on
     * every move event.
     */
    private boolean animating;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Alias of whichever marker is being dragged. isDraggingStart compares identity, so this must
     * point at the same object as startMarker or endMarker.
     */
    private Marker dragMarker;
    private boolean enabled = true;
    /**
     * Checked by the animator callback; cancelAnimation clears it.
     */
    private boolean paused = false;
    /**
     * True from a requested page turn until the next PageShownEvent, and cleared on up or cancel.
     * While it is set, handleEdgeDrag schedules nothing, so a second turn is not queued.
     */
    private boolean crossingPage;
    /**
     * The 15dp handle size in pixels. It pads the marker hit boxes in beginDrag, and doubled, it
     * insets the content area to form the edge-drag trigger zones.
     */
    private final int handleRadius;
    private final int touchSlop;
    private ValueAnimator animator;
    /**
     * Shared selection record: chapter id, markers, highlighted lines, text, marked lines and y
     * bounds. It is passed to the listener on every change and veto check.
     */
    private MarkingState markingState = new MarkingState();
    private PointF downPoint = new PointF();
    private PointF currentPoint = new PointF();
    /**
     * Scratch rectangle reused by hit tests and edge checks. Its value only means something right
     * after it is set.
     */
    private RectF tempRect = new RectF();
    private Rect visibleRect = new Rect();
    private PointF touchPoint = new PointF();
    /**
     * findPageAt shifts touchPoint into page-view coordinates, so this keeps the unshifted event
     * position for the edge-scroll animator to restart from on each frame.
     */
    private PointF rawTouchPoint = new PointF();
    private Margin margin;
    private MarkingListener listener;
    /**
     * Strategy from the listener, or the default one. reset does not clear it; with no listener,
     * the previous value stays until selectAtPoint replaces a null one.
     */
    private SelectionState strategy;
    /**
     * Set when lifting the finger settles a long-press selection, so handleSelectTouch consumes
     * that same up event without touching the mode. The next down clears it.
     */
    private boolean pendingSelect;

    /**
     * Reads the touch slop and converts the 15dp handle radius once, using the given context.
     */
    public MarkingHelper(Context context, FramePager pager) {
        this.pager = pager;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.handleRadius = DimensionUtils.dp2px(context, 15.0F);
    }

    /**
     * Returns to idle. It stops edge scrolling, drops the markers, clears queued long-press and
     * page-turn messages, strips highlight spans and clears markingState. onReset fires only if a
     * selection was active, so calling reset while idle only causes a redraw.
     */
    public void reset() {
        LogUtil.logInternal(4, "MarkingHelper", "重置划线状态");

        // Captured before mode is cleared; otherwise the listener check below could never see the
        // earlier state.
        boolean reset = mode != 0;

        cancelAnimation();
        mode = 0;

        dragMarker = null;
        startMarker = null;
        endMarker = null;

        // Drops queued 1001 and 1002 messages so a pending long press or page turn cannot bring
        // the selection back after the reset.
        handler.removeCallbacksAndMessages(null);

        // Spans are removed while markingState.lines still lists the highlighted lines, before
        // markingState.clear runs.
        for (TextLayoutElement line : markingState.lines) {
            removeSpans(line, DefaultLinkStyle.class);
        }

        // 清除选中状态
        markingState.clear();

        if (listener != null) {
            if (reset)
                listener.onReset();
        }

        refreshView();
    }

    /**
     * Invalidates the previous, current and next page views so highlight and marker changes show
     * on whichever page holds them. When isScrollMode is true, the pager itself is invalidated as
     * well.
     */
    private void refreshView() {
        ReaderViewController controller = pager.getController();
        if (controller != null) {
            if (isScrollMode())
                pager.invalidate();
            DimensionUtils.invalidateView(controller.getPreviousView());
            DimensionUtils.invalidateView(controller.getCurrentView());
            DimensionUtils.invalidateView(controller.getNextView());
        }
    }

    /**
     * Long-press selected and dragging both count as actively selecting; settled mode 3 does not.
     */
    private boolean isSelecting() {
        return mode == 2 || mode == 1;
    }

    private boolean isSelected() {
        return mode == 3;
    }

    /**
     * Identity test. After normalizeMarkers swaps the roles, dragMarker is updated so this still
     * names the end being moved.
     */
    private boolean isDraggingStart() {
        return dragMarker == startMarker;
    }

    /**
     * Fallback when no strategy is supplied. It is draggable, and its type 0 makes selectAtPoint
     * expand to the whole paragraph.
     */
    private SelectionState createDefaultStrategy() {
        SelectionState strategy = new SelectionState();
        strategy.draggable = true;
        strategy.type = 0;
        return strategy;
    }

    /**
     * Stops and discards the edge-scroll animator, so the next startEdgeScroll builds a fresh one.
     * animating is cleared so the guard there allows restarting. With no animator, only the flags
     * change.
     */
    private void cancelAnimation() {
        animating = false;
        if (animator != null) {
            LogUtil.logInternal(4, "MarkingHelper", "停止动画");
            // Listeners are removed before end(), because ending a ValueAnimator delivers one more
            // update that would otherwise scroll and select once more.
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
        paused = false;
    }

    /**
     * Keeps startMarker before endMarker after a drag and snaps both to line limits. Across the
     * file, getParaEnd is treated as the paragraph offset of a line's first character and getEnd
     * as that of its last.
     */
    private void normalizeMarkers() {
        if (startMarker == null || endMarker == null)
            return;

        int startPage = startMarker.getLine().getParaStart();
        int endPage = endMarker.getLine().getParaStart();
        // 起点在终点之后时交换
        boolean gt = startPage > endPage || startPage == endPage && startMarker.getOffset() > endMarker.getOffset();

        if (gt) {
            // Dragging the start past the end turns the old end into the start and the dragged
            // marker into the end, and dragMarker keeps following it; the else branch mirrors
            // this. markingState holds its own references, so it is updated as well.
            if (isDraggingStart()) {
                startMarker = endMarker;
                endMarker = dragMarker;
                dragMarker = endMarker;
            } else {
                endMarker = startMarker;
                startMarker = dragMarker;
                dragMarker = startMarker;
            }
            markingState.startMarker = startMarker;
            markingState.endMarker = endMarker;
        }

        // 调整起始和结束的位置，保证位于行间
        TextLayoutElement startLine = startMarker.getLine();
        // A start past its line's last offset is pulled back to it. Example: line offsets 20..35,
        // start 37 → offset 35, index 15, x = charPositions[15].
        int thresholdStart = startLine.getEnd();
        if (startMarker.getOffset() > thresholdStart) {
            startMarker.setOffset(thresholdStart);
            int index = Math.max(0, startMarker.getOffset() - startLine.getParaEnd());
            startMarker.setX(startLine.getCharPositions()[index]);
        }

        TextLayoutElement endLine = endMarker.getLine();
        // An end at or before its line's first offset would cover nothing there. It moves to first
        // offset + 1, with x at charPositions[1]. Example: a line starting at 20 with end 20
        // becomes 21. Lines with empty text are left alone.
        int thresholdEnd = endLine.getParaEnd();
        if (endMarker.getOffset() <= thresholdEnd && endLine.getText().length() > 0) {
            endMarker.setOffset(thresholdEnd + 1);
            endMarker.setX(endLine.getCharPositions()[1]);
        }
    }

    /**
     * Routes touches while a selection exists. It returns false when idle, without a controller,
     * or with no page under the finger, leaving the event to the pager. Down tries to grab a
     * marker, move drags it and checks the edges, and up or cancel settles a drag into mode 3.
     */
    public boolean handleSelectTouch(MotionEvent event) {
        if (mode == 0) return false;

        ReaderViewController controller = pager.getController();
        if (controller == null) return false;

        // Both points start as raw coordinates; findPageAt below shifts only touchPoint.
        rawTouchPoint.set(event.getX(), event.getY());
        touchPoint.set(event.getX(), event.getY());

        PageData page = findPageAt(controller, touchPoint);
        if (page == null) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Nothing happens until the finger passes touchSlop, so small jitter after
                // grabbing a marker leaves the selection as it was.
                if (checkMoved(event)) {
                    // Only pages of the chapter the selection began in are accepted; dragging onto
                    // another chapter's page is logged and ignored.
                    if (TextUtils.equals(markingState.chapterId, page.getChapterId())) {
                        selectLineAt(page, touchPoint);
                        handleEdgeDrag(page, event.getX(), event.getY());
                    } else {
                        LogUtil.logInternal(4, "MarkingHelper", "不支持跨段划线, page chapter id = %s, marking id = %s",
                                page.getChapterId(), markingState.chapterId);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                beginDrag(touchPoint);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                cancelAnimation();
                // trackTouch already turned the long press into mode 3, so this up is consumed
                // with nothing else changed.
                if (pendingSelect)
                    return true;
                // Ending a drag: an invalid page discards the selection. Otherwise mode becomes 3
                // and marked lines are recomputed from the current spans before the listener is
                // told.
                if (mode == 2) {
                    if (!page.isValid()) {
                        reset();
                        return true;
                    }
                    mode = 3;
                    markingState.markedLines = getMarkedLines(markingState);
                    notifySelection(mode);
                    return true;
                }
                break;
        }
        // Consumed during modes 1 and 2; in mode 3, events that did not end a drag pass through.
        return isSelecting();
    }

    /**
     * Each call registers another ContentRef callback on the client's event bus. When the key
     * matches the selected chapter and a selection exists, the selection is reset.
     */
    public void observeCache(ReaderViewController controller) {
        if (controller != null && controller.getClient() != null) {
            controller.getClient().getEventBus().register(new EventCallback<ContentRef>() {
                @Override
                public void onEvent(@NonNull ContentRef ref) {
                    if (!isIdle()) {
                        if (TextUtils.equals(markingState.chapterId, ref.key)) {
                            LogUtil.logInternal(4, "MarkingHelper", "章节内容缓存被移除，当前的划线也需要重置: %s", markingState.chapterId);
                            // Posting runs the reset later on the handler's thread, after the
                            // current event dispatch has finished.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    reset();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Latching slop test: it stays true until trackTouch sees the next down. Example: slop 8, down
     * at x 100, move to x 109 → moved.
     */
    private boolean checkMoved(MotionEvent event) {
        if (moved) {
            return true;
        } else {
            moved = Math.abs(event.getX() - downPoint.x) > touchSlop ||
                    Math.abs(event.getY() - downPoint.y) > touchSlop;
            return moved;
        }
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public void setListener(MarkingListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling removes queued messages, so a long press that is already timing out cannot start a
     * selection. An existing selection is kept.
     */
    public void setEnableMarking(boolean enable) {
        LogUtil.logInternal(4, "MarkingHelper", "setEnableMarking: %s", enable);
        this.enabled = enable;
        if (!enable)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Watches every touch for the long-press gesture. currentPoint is updated at the end, so
     * message 1001 reads the latest finger position.
     */
    public void trackTouch(MotionEvent event) {
        if (!enabled)
            return;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                pendingSelect = false;
                downPoint.set(event.getX(), event.getY());
                if (isIdle()) {
                    // Removing first keeps at most one long-press message queued.
                    handler.removeMessages(1001);
                    handler.sendEmptyMessageDelayed(1001, longPressTimeout);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past slop while idle cancels the long press. The position is recorded
                // here because the return skips the update after the switch.
                if (isIdle() && checkMoved(event)) {
                    handler.removeMessages(1001);
                    currentPoint.set(event.getX(), event.getY());
                    return;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                crossingPage = false;
                // Lifting clears both the long-press timer and any scheduled page turn.
                handler.removeCallbacksAndMessages(null);
                // A long press that was never dragged becomes a settled selection, and
                // pendingSelect lets handleSelectTouch swallow this same up event.
                if (mode == 1) {
                    mode = 3;
                    pendingSelect = true;
                }
                break;
        }
        currentPoint.set(event.getX(), event.getY());
    }

    /**
     * True in any mode except idle.
     */
    public boolean isActive(MotionEvent event) {
        return mode != 0;
    }

    /**
     * Runs from message 1001 after the long-press delay; during a drag it drops to idle instead.
     * The listener may veto selecting on the current page. On a hit, this helper joins the marking
     * drawers so its markers get painted, and the listener hears mode 1.
     */
    private void startSelection(PointF pp) {
        if (mode == 2) {
            mode = 0;
            return;
        }

        ReaderViewController controller = pager.getController();
        if (controller != null && controller.getClient() != null) {
            if (listener != null && !listener.canSelectIn(controller.getCurrentPageData())) {
                LogUtil.logInfoDefault("业务不允许划线");
                return;
            }
            if (selectAtPoint(pp)) {
                mode = 1;
                controller.getClient().getMarkingDrawers().add(this);
                notifySelection(mode);
            }
        }
    }

    public boolean isIdle() {
        return mode == 0;
    }

    /**
     * Starts a repeating animator. Each frame selects again at the last raw touch point and
     * scrolls the pager by 3dp, so holding the finger at an edge keeps extending the selection.
     * handleEdgeDrag passes true when the finger is at or below the bottom trigger line.
     */
    private void startEdgeScroll(boolean top) {
        if (animating) return;
        animating = true;
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            // Infinite repeats keep the callbacks coming until cancelAnimation or a failed check
            // in the callback stops them.
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // The listener is replaced on each start because it captures this call's direction.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ReaderViewController controller = (ReaderViewController) pager.getController();
                // Stops itself once the controller is gone, the drag has ended or paused is set.
                // Lifting the finger therefore halts scrolling on the next frame.
                if (controller != null && controller.getClient() != null && mode == 2 && !paused) {
                    // Restarted from the raw point each frame, because the shift into view
                    // coordinates below changes touchPoint in place.
                    touchPoint.set(rawTouchPoint);
                    PageData page = controller.getCurrentPageData();
                    View pageView = controller.getCurrentView();
                    if (top) {
                        View c = controller.getCurrentView();
                        // Once the current view's top has reached the screen top, the finger is
                        // treated as being over the next page; the else branch does the same with
                        // the previous page.
                        if (c.getTop() <= 0) {
                            page = controller.getNextData();
                            pageView = controller.getNextView();
                        }
                    } else {
                        View c = controller.getCurrentView();
                        if (c.getTop() >= 0) {
                            page = controller.getPrevData();
                            pageView = controller.getPreviousView();
                        }
                    }

                    // With no neighbouring page there is no more content in that direction, so
                    // scrolling stops.
                    if (page == null) {
                        cancelAnimation();
                        return;
                    }

                    if (listener != null && !listener.canTurnPage(markingState, controller.getCurrentPageData(), page)) {
                        cancelAnimation();
                        return;
                    }

                    // Without a view, touchPoint stays in pager coordinates.
                    if (pageView != null) {
                        touchPoint.y -= pageView.getTop(); // 转换为view内的坐标
                    }
                    selectLineAt(page, touchPoint);

                    // A fixed 3dp per frame, so the frame rate sets the scroll speed.
                    int unit = DimensionUtils.dp2px(pager.getContext(), 3.0F);
                    pager.scrollByOffset(top ? -unit : unit);
                } else {
                    cancelAnimation();
                }
            }
        });
        animator.start();
    }

    /**
     * Runs from message 1002 in paged mode. Once the listener approves, it registers a one-shot
     * PageShownEvent callback and then asks the pager to animate the turn. Still dragging, the
     * callback moves the marker to the new page's first line going forward or its last line going
     * back.
     */
    private void turnPage(boolean next) {
        ReaderViewController controller = pager.getController();
        if (controller != null && controller.getClient() != null) {
            PageData current = controller.getCurrentPageData();
            PageData target = next ? controller.getNextData() : controller.getPrevData();

            if (target == null)
                return;

            if (listener != null && !listener.canTurnPage(markingState, current, target))
                return;

            // Set before the turn is requested, so handleEdgeDrag stops scheduling turns until the
            // page is shown.
            crossingPage = true;

            // Registered before nextPage or previousPage is called, so an event raised during that
            // call is still received.
            controller.getClient().getEventBus().register(new EventCallback<PageShownEvent>() {
                @Override
                public void onEvent(@NonNull PageShownEvent t) {
                    // 翻页完成后，拖动手指选中
                    crossingPage = false;
                    controller.getClient().getEventBus().unregister(this);

                    if (mode != 2) {
                        LogUtil.logInternal(4, "MarkingHelper", "不是拖动状态了，跨页后停止划线");
                        return;
                    }

                    PageData page = t.getPage();
                    if (page.isValid()) {
                        moveMarker(t.getPage(), next ? PageLineUtils.getFirstLine(page) : PageLineUtils.getLastLine(page));
                    }
                }
            });

            if (next)
                pager.nextPage(true);
            else
                pager.previousPage(true);
        }
    }

    /**
     * Dismisses only a settled selection; during long press, drag or idle it changes nothing and
     * returns false.
     */
    public boolean tryClearSelection() {
        if (mode == 3) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * Builds the first selection for a long press from the first line whose rect, widened by its
     * margins, contains the point. The point must fall on a TextLayoutElement. Strategy type 1
     * selects one line, type 2 a listener-given range, and any other type the paragraph. Each path
     * adds spans and fills markingState.lines and text.
     */
    private boolean selectAtPoint(PointF point) {
        ReaderViewController controller = pager.getController();
        if (controller == null) return false;

        PageData page = findPageAt(controller, point);
        if (page == null) return false;

        List<ReaderElement> lines = page.getLineList();
        for (ReaderElement line : lines) {
            tempRect.set(line.getRect().left, line.getRect().top - line.getMarginTop(), line.getRect().right,
                    line.getRect().bottom + line.getMarginBottom());
            if (tempRect.contains(point.x, point.y) && line instanceof TextLayoutElement) {
                TextLayoutElement tline = (TextLayoutElement) line;

                // Lines whose font style is 1 refuse selection, so a press there starts nothing.
                boolean preventSelectTitle = tline.getFontStyle() == 1;
                if (preventSelectTitle)
                    return false;

                if (listener != null) {
                    float[] xs = tline.getCharPositions();
                    int x = tline.getParaEnd();
                    // Finds the character cell under the point. Example: charPositions 0,10,20,30
                    // and x 15 → cell 1, so offset = getParaEnd() + 1. An x outside every cell
                    // keeps the first offset.
                    for (int i = 0; i < xs.length - 1; i++) {
                        if (point.x >= xs[i] && point.x <= xs[i + 1]) {
                            x += i;
                            break;
                        }
                    }
                    // A one-character block at the pressed spot lets the listener choose a
                    // strategy for that position.
                    TargetTextBlock spot = new TargetTextBlock(tline.getFontStyle(), tline.getParaStart(), x,
                            tline.getParaStart(), x + 1);
                    LogUtil.logInfoDefault("用户长按的位置：%s", spot.toString());
                    strategy = listener.resolveStrategy(tline, spot);
                }
                if (strategy == null) {
                    strategy = createDefaultStrategy();
                }
                // Records the hit on the pressed line before any selection exists.
                markingState.touchInfo = tline.hitTest(point.x); // 点击的起始位置

                List<TextLayoutElement> selected = Collections.emptyList();
                if (strategy.type == 1) {
                    selected = selectLine(tline);
                } else if (strategy.type == 2) {
                    // 按指定范围选中
                    TargetTextBlock spot = strategy.block;
                    // A range strategy without a block cannot select anything, so the press is
                    // ignored.
                    if (spot == null)
                        return false;
                    selected = collectLinesInRange(page, spot);
                } else {
                    // 扩展行到段落
                    selected = expandSelection(page, tline);
                }

                if (selected.isEmpty())
                    return false;

                TextLayoutElement start = selected.get(0);
                // For type 2, collectLinesInRange already placed the markers at the exact ends of
                // the range. Other types start at the first selected line's first offset and first
                // x.
                if (strategy.type != 2) {
                    startMarker = new Marker(pager.getContext(), margin, start, start.getParaEnd(),
                            start.getCharPositions()[0], start.getRect().top, start.getHeight());
                }
                TextLayoutElement end = selected.get(selected.size() - 1);
                if (strategy.type != 2) {
                    // The end x is the last character edge, clamped to the line's right bound.
                    // Offset getEnd()+1 sits just past the last character.
                    float right = Math.min(end.getCharPositions()[end.getCharPositions().length - 1], end.getRect().right);
                    endMarker = new Marker(pager.getContext(), margin, end, end.getEnd() + 1, right,
                            end.getRect().top, end.getHeight());
                }
                markingState.chapterId = page.getChapterId();
                markingState.startMarker = startMarker;
                markingState.endMarker = endMarker;

                // Reads the spans just added back from the visible pages; this also sets the y
                // range in markingState.
                List<TextLayoutElement> processed = getMarkedLines(markingState);
                if (processed.isEmpty())
                    return false;

                markingState.markedLines = processed;

                TextLayoutElement firstLine = processed.get(0);
                // If the first visible marked line is in the start line's paragraph but begins
                // after that line ends, the paragraph started on an earlier page. The marker is
                // then shown on the visible line while its real line is kept.
                if (firstLine != null && firstLine.getParaStart() == start.getParaStart()
                        && firstLine.getParaEnd() > start.getEnd()) {
                    LogUtil.logInternal(4, "MarkingHelper", "选中段落，向前跨页");
                    startMarker.setDisplayLine(firstLine);
                    startMarker.setPosition(firstLine.getCharPositions()[0], firstLine.getRect().top);
                }
                TextLayoutElement lastLine = processed.get(processed.size() - 1);
                // Same idea at the end: the paragraph continues onto a page that is not in view,
                // so the end marker is shown on the last visible line.
                if (lastLine != null && lastLine.getParaStart() == end.getParaStart()
                        && lastLine.getEnd() < end.getParaEnd()) {
                    LogUtil.logInternal(4, "MarkingHelper", "选中段落，向后跨页");
                    endMarker.setDisplayLine(lastLine);
                    endMarker.setPosition(lastLine.getCharPositions()[lastLine.getCharPositions().length - 1],
                            lastLine.getRect().top);
                }

                refreshView();
                return true;
            }
        }

        return false;
    }

    /**
     * MarkingDrawer callback, called per page. It paints both markers unless idle, unset or hidden
     * by the strategy. The boolean marks the start marker with true.
     */
    @Override
    public void draw(Canvas canvas, PageView view, PageData page, Paint paint) {
        if (isIdle())
            return;

        if (startMarker == null || endMarker == null)
            return;

        // 不需要绘制Marker
        if (strategy != null && strategy.hideMarkers)
            return;

        boolean rangeIntersect = startMarker != null && endMarker != null;
        if (rangeIntersect) {
            startMarker.draw(page, canvas, paint, true);
            endMarker.draw(page, canvas, paint, false);
        }
    }

    /**
     * Moves the dragged marker to the character hit at touchPoint.x on tline, then reorders the
     * markers and rebuilds the highlights. Landing on the other marker's exact paragraph and
     * offset is rejected, so the selection never becomes empty.
     */
    private void moveMarker(PageData page, TextLayoutElement tline) {
        if (startMarker == null || endMarker == null || dragMarker == null)
            return;

        if (tline == null)
            return;

        LineInfo info = tline.hitTest(touchPoint.x);
        if (info != null) {
            if (isDraggingStart()) {
                if (info.paraStart == endMarker.getParagraphIndex() && info.charIndex == endMarker.getOffset()) {
                    LogUtil.logDebugDefault("指针不能选中同一个位置");
                    return;
                }
            } else {
                if (info.paraStart == startMarker.getParagraphIndex() && info.charIndex == startMarker.getOffset()) {
                    LogUtil.logDebugDefault("指针不能选中同一个位置");
                    return;
                }
            }
            dragMarker.setLine(tline);
            dragMarker.setPosition(info.x, info.top);
            dragMarker.setOffset(info.charIndex);
            normalizeMarkers();
            refreshSelection(page.getChapterId());
        }
        refreshView();
    }

    /**
     * Like draw, but with a foreground color and no idle check; it stops early when markers are
     * missing or hidden.
     */
    public void drawMarkers(Canvas canvas, PageData page, Paint paint, int foreColor) {
        if (startMarker == null || endMarker == null)
            return;

        if (strategy != null && strategy.hideMarkers) // 不需要绘制Marker
            return;

        boolean rangeIntersect = startMarker != null && endMarker != null;
        if (rangeIntersect) {
            startMarker.draw(page, canvas, paint, true, foreColor);
            endMarker.draw(page, canvas, paint, false, foreColor);
        }
    }

    /**
     * On a down in mode 3, decides whether the finger grabbed a marker. A hit box spans
     * handleRadius on each side of x, and from handleRadius above y to height plus two radii plus
     * handleRadius below. Example: handleRadius 45, marker (100,200), height 50, radius 10 → x
     * 55..145, y 155..315.
     */
    private void beginDrag(PointF point) {
        if (mode != 3) return;

        if (startMarker == null || endMarker == null)
            return;

        // The strategy can forbid dragging; without a listener this check is skipped.
        if (listener != null && !strategy.draggable) {
            LogUtil.logInternal(4, "MarkingHelper", "业务禁止滑动");
            return;
        }

        tempRect.set(startMarker.getX() - handleRadius, startMarker.getY() - handleRadius, startMarker.getX() + handleRadius,
                startMarker.getY() + startMarker.getHeight() + startMarker.getRadius() * 2 + handleRadius);
        // The start box is tested first, so where the two boxes overlap, the start marker wins.
        if (tempRect.contains(point.x, point.y)) {
            LogUtil.logInternal(4, "MarkingHelper", "拖动起始点");
            dragMarker = startMarker;
            mode = 2;
        } else {
            tempRect.set(endMarker.getX() - handleRadius, endMarker.getY() - handleRadius, endMarker.getX() + handleRadius,
                    endMarker.getY() + endMarker.getHeight() + startMarker.getRadius() * 2 + handleRadius);
            if (tempRect.contains(point.x, point.y)) {
                LogUtil.logInternal(4, "MarkingHelper", "拖动结束点");
                dragMarker = endMarker;
                mode = 2;
            }
        }

        if (mode == 2) {
            // A marker shown on a line other than its real one moves onto the shown line before
            // dragging: first offset for the start, just past the last offset for the end. The
            // drag then continues from what the user sees.
            if (startMarker.getLine() != startMarker.getDisplayLine()) {
                // 向前跨页
                startMarker.setLine(startMarker.getDisplayLine());
                startMarker.setOffset(startMarker.getDisplayLine().getParaEnd());
            }

            if (endMarker.getLine() != endMarker.getDisplayLine()) {
                endMarker.setLine(endMarker.getDisplayLine());
                endMarker.setOffset(endMarker.getDisplayLine().getEnd() + 1);
            }

            if (listener != null) {
                listener.onMarkerMoved(dragMarker);
            }
        }
    }

    /**
     * Logs and forwards the current state and mode to the listener, if one is set.
     */
    private void notifySelection(int mode) {
        LogUtil.logInternal(4, "MarkingHelper", "当前选中信息为: %s, selectionMode = %d.", markingState, mode);
        if (listener != null) {
            listener.onSelectionChanged(markingState, mode);
        }
    }

    /**
     * Starts edge scrolling only if the listener allows the selection to reach the given page; a
     * refusal also stops any running scroll.
     */
    private void checkEdgeScroll(PageData page, boolean scrollUp) {
        ReaderViewController controller = pager.getController();
        if (controller != null && controller.getClient() != null) {
            if (listener != null && !listener.canTurnPage(markingState, controller.getCurrentPageData(), page)) {
                cancelAnimation();
                return;
            }
            startEdgeScroll(scrollUp);
        }
    }

    /**
     * Highlights the lines of one page covered by a listener-given block and creates markers at
     * its ends. Only LineText lines with font style 2 and a paragraph other than -1 count, and the
     * loop stops past endParaId. ts and es are a line's first and last offsets, so the line holds
     * es - ts + 1 characters.
     */
    private List<TextLayoutElement> collectLinesInRange(PageData page, TargetTextBlock range) {
        if (page == null || range == null)
            return Collections.emptyList();
        List<ReaderElement> lines = page.getLineList();
        StringBuilder sb = new StringBuilder();
        List<TextLayoutElement> list = new ArrayList<>();
        int startOffset = range.startOffsetInPara;
        int endOffset = range.endOffsetInPara;
        for (ReaderElement line : lines) {
            if (!(line instanceof LineText))
                continue;

            LineText tline = (LineText) line;
            if (tline.getFontStyle() != 2)
                continue;

            int paraIndex = tline.getParaStart();
            if (paraIndex == -1)
                continue;

            if (paraIndex > range.endParaId)
                break;

            int ts = tline.getParaEnd();
            int es = tline.getEnd();
            // Single-paragraph block. Example: ts 10, es 29, offsets 15..20 → startPos 5, endPos
            // 11, marking six characters.
            if (range.startParaId == range.endParaId) {
                if (paraIndex != range.startParaId)
                    continue;
                if (startOffset > es || ts > endOffset)
                    continue;
                int startPos = 0;
                if (startOffset >= ts && startOffset <= es) {
                    startPos = startOffset - ts;
                    // A marker is created only on the line containing its offset; the lines in
                    // between get none.
                    startMarker = new Marker(pager.getContext(), margin, tline, startOffset,
                            tline.getCharPositions()[startPos], tline.getRect().top, tline.getHeight());
                }
                int endPos = es - ts + 1;
                if (endOffset <= es) {
                    endPos = endOffset - ts + 1;
                    endMarker = new Marker(pager.getContext(), margin, tline, endOffset,
                            tline.getCharPositions()[endPos], tline.getRect().top, tline.getHeight());
                }
                markSpan(tline, startPos, endPos);
                sb.append(tline.getText().toString().substring(startPos, endPos));
                list.add(tline);
            } else {
                // Multi-paragraph block: the start paragraph is marked from startOffset on, middle
                // paragraphs whole, and the end paragraph up to and including endOffset.
                if (range.startParaId < range.endParaId) {
                    if (range.startParaId == paraIndex) {
                        if (startOffset > es)
                            continue;
                        if (startOffset >= ts && startOffset <= es) {
                            int sp = startOffset - ts;
                            int ep = es - ts + 1;
                            startMarker = new Marker(pager.getContext(), margin, tline, startOffset,
                                    tline.getCharPositions()[sp], tline.getRect().top, tline.getHeight());
                            markSpan(tline, sp, ep);
                            sb.append(tline.getText().toString().substring(sp, ep));
                            list.add(tline);
                        } else if (startOffset < ts) {
                            markSpan(tline, 0, es - ts + 1);
                            sb.append(tline.getText().toString());
                            list.add(tline);
                        }
                    } else if (range.endParaId == paraIndex) {
                        // A line beginning after endOffset means the block has ended on this page.
                        if (ts > endOffset)
                            break;
                        if (endOffset <= es) {
                            int ep = endOffset - ts + 1;
                            markSpan(tline, 0, ep);
                            sb.append(tline.getText().toString().substring(0, ep));
                            endMarker = new Marker(pager.getContext(), margin, tline, endOffset,
                                    tline.getCharPositions()[ep], tline.getRect().top, tline.getHeight());
                        } else {
                            int length = es - ts + 1;
                            markSpan(tline, 0, length);
                            sb.append(tline.getText().toString().substring(0, length));
                        }
                        list.add(tline);
                    } else if (paraIndex > range.startParaId) {
                        int length = es - ts + 1;
                        markSpan(tline, 0, length);
                        sb.append(tline.getText().toString().substring(0, length));
                        list.add(tline);
                    }
                }
            }
        }
        // Replaces the lines and text. A marker whose line is not on this page keeps its earlier
        // value.
        markingState.lines = list;
        markingState.text = sb.toString();
        return list;
    }

    /**
     * On a hit, point.y is shifted in place by the view's top. A miss leaves the point unchanged,
     * so the next view is tested with the same point.
     */
    private boolean isPointInView(View view, PointF point) {
        view.getGlobalVisibleRect(visibleRect);
        if (visibleRect.contains((int) point.x, (int) point.y)) {
            int top = view.getTop();
            point.y -= top; // 转换为view内的坐标
            return true;
        }
        return false;
    }

    /**
     * In scroll mode, checks the current, next and previous views in that order and takes the
     * first that holds the point. Otherwise it returns the current page without changing the
     * point.
     */
    private PageData findPageAt(ReaderViewController controller, PointF point) {
        PageData page;

        if (isScrollMode()) {
            if (isPointInView(controller.getCurrentView(), point)) {
                page = controller.getCurrentPageData();
            } else if (isPointInView(controller.getNextView(), point)) {
                page = controller.getNextData();
            } else if (isPointInView(controller.getPreviousView(), point)) {
                page = controller.getPrevData();
            } else {
                page = null;
            }
        } else {
            page = controller.getCurrentPageData();
        }
        return page;
    }

    /**
     * Type 1 strategy: highlights the whole line and records it as the entire selection.
     */
    public List<TextLayoutElement> selectLine(TextLayoutElement line) {
        List<TextLayoutElement> selected = new ArrayList();
        markSpan(line, 0, line.getText().length());
        selected.add(line);

        markingState.lines = selected;
        markingState.text = line.getText().toString();

        return selected;
    }

    /**
     * Default strategy: highlights every text line in the chapter that shares the pressed line's
     * getParaStart, scanning all lines before and after it. Earlier lines are inserted at the
     * front, so both list and text stay in reading order, with no separators between lines.
     */
    public List<TextLayoutElement> expandSelection(PageData page, TextLayoutElement selected) {
        StringBuilder sb = new StringBuilder();
        List<TextLayoutElement> list = new ArrayList();
        markSpan(selected, 0, selected.getText().length());
        list.add(selected);

        sb.append(selected.getText());

        ReaderViewController controller = (ReaderViewController) pager.getController();
        // Without a controller, only the pressed line, highlighted above, is returned.
        if (controller == null)
            return list;

        List<ReaderElement> lines = controller.getLinesOfChapter(page.getChapterId());
        if (lines == null) {
            LogUtil.logWarnDefault("line list is null, chapterId is %s", page.getChapterId());
            return list;
        }

        int index = lines.indexOf(selected);
        int para = selected.getParaStart();

        // 向前
        for (int i = index - 1; i >= 0; i--) {
            ReaderElement e = lines.get(i);
            if (e instanceof TextLayoutElement) {
                TextLayoutElement line = (TextLayoutElement) e;
                if (line.getParaStart() == para) {
                    markSpan(line, 0, line.getText().length());
                    list.add(0, line);
                    sb.insert(0, line.getText());
                }
            }
        }
        // 向后
        for (int i = index + 1; i < lines.size(); i++) {
            ReaderElement e = lines.get(i);
            if (e instanceof TextLayoutElement) {
                TextLayoutElement line = (TextLayoutElement) e;
                if (line.getParaStart() == para) {
                    markSpan(line, 0, line.getText().length());
                    list.add(line);
                    sb.append(line.getText());
                }
            }
        }
        markingState.lines = list;
        markingState.text = sb.toString();
        LogUtil.logInfoDefault("选中段落: %d, 总共%d行.", para, list.size());
        return list;
    }

    /**
     * Marked lines are those that carry DefaultLinkStyle, the span type markSpan adds.
     */
    @NonNull
    public List<TextLayoutElement> getMarkedLines(MarkingState selection) {
        return collectMarkedLines(selection, DefaultLinkStyle.class);
    }

    /**
     * Rebuilds the highlights after a marker moves: old spans are removed, then everything from
     * the start marker to the end marker is marked across the chapter's lines. Offsets become
     * indexes by subtracting the line's getParaEnd. A later line whose getParaEnd is 0, a
     * paragraph start, gets a newline before it in the text.
     */
    private void refreshSelection(String chapterId) {
        for (TextLayoutElement line : markingState.lines) {
            removeSpans(line, DefaultLinkStyle.class);
        }
        List<TextLayoutElement> selected = new ArrayList<>();

        ReaderViewController controller = (ReaderViewController) pager.getController();
        if (controller == null)
            return;

        List<ReaderElement> lines = controller.getLinesOfChapter(chapterId);
        if (lines == null) {
            LogUtil.logWarnDefault("line list is null, chapterId is %s", chapterId);
            return;
        }

        TextLayoutElement startLine = startMarker.getLine();
        TextLayoutElement endLine = endMarker.getLine();
        int index1 = lines.indexOf(startLine);
        int index2 = lines.indexOf(endLine);
        StringBuilder sb = new StringBuilder();
        // Both markers on the same line. Example: a line starting at offset 40, start 43 and end
        // 50 → span 3..10.
        if (index1 == index2) {
            int s = startMarker.getOffset() - startLine.getParaEnd();
            int e = endMarker.getOffset() - endLine.getParaEnd();
            markSpan(startLine, s, e);
            selected.add(startLine);
            appendText(sb, startLine.getText(), s, e);
        } else {
            int s = startMarker.getOffset() - startLine.getParaEnd();
            int e = startLine.getText().length();
            markSpan(startLine, s, e);
            selected.add(startLine);
            appendText(sb, startLine.getText(), s, e);

            // Non-text elements between the two marker lines are skipped.
            for (int i = index1 + 1; i < index2; i++) {
                ReaderElement line = lines.get(i);
                if (line instanceof TextLayoutElement) {
                    TextLayoutElement tline = (TextLayoutElement) line;
                    selected.add(tline);
                    markSpan(tline, 0, tline.getText().length());
                    if (tline.getParaEnd() == 0)
                        sb.append("\n");
                    sb.append(tline.getText());
                }
            }

            selected.add(endLine);
            e = endMarker.getOffset() - endLine.getParaEnd();
            markSpan(endLine, 0, e);
            if (endLine.getParaEnd() == 0)
                sb.append("\n");
            appendText(sb, endLine.getText(), 0, e);
        }
        markingState.lines = selected;
        markingState.text = sb.toString();
    }

    /**
     * Ranges outside the text or empty are logged and add nothing, rather than throwing; markSpan
     * uses the same test.
     */
    private void appendText(StringBuilder sb, CharSequence text, int s, int e) {
        if (s < 0 || e > text.length() || s >= e) {
            LogUtil.logInternal(5, "MarkingHelper", "invalid text(%d, %d): %s", s, e, text);
            return;
        }
        sb.append(text.subSequence(s, e));
    }

    /**
     * Adds a new DefaultLinkStyle over [s, e). Exclusive-exclusive flags keep the span from
     * growing when text is inserted at its edges. Invalid or empty ranges are logged and skipped,
     * so callers need not check them first.
     */
    private void markSpan(TextLayoutElement line, int s, int e) {
        if (s < 0 || e > line.getText().length() || s >= e) {
            LogUtil.logInternal(5, "MarkingHelper", "invalid span(%d, %d): %s", s, e, line.getText().toString());
            return;
        }
        DefaultLinkStyle link = new DefaultLinkStyle(pager.getContext(), margin);
        line.getSpannable().setSpan(link, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Removes every span of the given type from a line's text; text that is not a Spannable is
     * left as it is.
     */
    public static <T> void removeSpans(TextLayoutElement line, Class<T> type) {
        CharSequence text = line.getText();
        if (text instanceof Spannable) {
            Spanned spanned = (Spannable) text;
            Object[] spans = spanned.getSpans(0, text.length(), type);
            for (Object span : spans) {
                ((Spannable) text).removeSpan(span);
            }
        }
    }

    /**
     * Picks the line under the finger during a drag and moves the dragged marker there. Outside a
     * selecting mode it resets a settled selection instead, so a move in mode 3 without a grabbed
     * marker dismisses it. If no line matches, moveMarker receives null and nothing moves.
     */
    private void selectLineAt(PageData page, PointF point) {
        if (!isSelecting()) {
            if (isSelected()) {
                LogUtil.logInternal(4, "MarkingHelper", "没有拖动指针，取消划线模式");
                reset();
                return;
            }
            return;
        }

        ReaderViewController controller = pager.getController();
        if (dragMarker != null && controller != null && controller.getClient() != null) {
            TextLayoutElement selected = null;
            List<ReaderElement> lines = page.getLineList();
            boolean firstFound = true;
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i) instanceof TextLayoutElement) {
                    TextLayoutElement tline = (TextLayoutElement) lines.get(i);
                    // LineText lines other than font style 2 cannot hold a marker.
                    if (tline instanceof LineText && ((LineText) tline).getFontStyle() != 2)
                        continue;
                    if (firstFound) {
                        // 在第一行之上时选中第一行
                        if (point.y < tline.getRect().top) {
                            selected = tline;
                            break;
                        }
                        firstFound = false;
                    }
                    // Below the last element's rect, that line is chosen when it is the last
                    // element and eligible.
                    if (i == lines.size() - 1 && point.y > tline.getRect().bottom) {
                        selected = tline;
                        break;
                    }

                    // The band spans the full pager width, so only y picks the line.
                    tempRect.set(0, tline.getRect().top - tline.getMarginTop(), pager.getWidth(),
                            tline.getRect().bottom + tline.getMarginBottom());
                    if (tempRect.contains(point.x, point.y)) {
                        selected = tline;
                        break;
                    }
                }
            }
            moveMarker(page, selected);
        }
    }

    /**
     * Trigger zones are the content area shrunk by twice handleRadius on every side. Example:
     * content 0..1080 by 0..2000 with handleRadius 45 → 90..990 by 90..1910. In scroll mode the
     * top and bottom lines drive scrolling. In paged mode the bottom-right corner schedules a
     * next-page turn and the top-left corner a previous one.
     */
    private void handleEdgeDrag(@NonNull PageData page, float x, float y) {
        if (crossingPage) // 正在翻页，等待翻页完成
            return;
        ReaderViewController controller = pager.getController();
        if (controller != null && controller.getClient() != null) {
            Rect rect = controller.getClient().getContentArea().getRect();
            tempRect.set(rect);
            tempRect.inset(handleRadius * 2, handleRadius * 2);
            if (isScrollMode()) {
                if (y >= tempRect.bottom) {
                    checkEdgeScroll(page, true);
                } else if (y <= tempRect.top) {
                    checkEdgeScroll(page, false);
                } else {
                    cancelAnimation();
                }
            } else {
                if (x >= tempRect.right && y >= tempRect.bottom) {
                    // hasMessages stops each move event from restarting the one-second wait, so
                    // the turn fires only if the finger stays in the corner that long.
                    if (!handler.hasMessages(1002)) {
                        Message message = Message.obtain();
                        message.what = 1002;
                        message.obj = true;
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else if (x <= tempRect.left && y <= tempRect.top) {
                    if (!handler.hasMessages(1002)) {
                        Message message = Message.obtain();
                        message.what = 1002;
                        message.obj = false;
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else {
                    // Leaving both corners cancels a scheduled turn.
                    if (handler.hasMessages(1002))
                        handler.removeMessages(1002);
                }
            }
        }
    }

    /**
     * Finds lines on the visible pages carrying spans of the given type and stores their vertical
     * extent, in visible-area coordinates, in selection.topY and bottomY, or -1 if none match.
     * Paged mode looks only at the current page. When the current view is offset in scroll mode,
     * both pages sharing the screen are scanned.
     */
    public List<TextLayoutElement> collectMarkedLines(MarkingState selection, Class<? extends SpanStyle> type) {
        List<TextLayoutElement> selected = new ArrayList();
        if (selection != null && selection.lines != null && !selection.lines.isEmpty()) {
            ReaderViewController controller = pager.getController();
            if (controller == null)
                return selected;

            // 重置y边界
            selection.topY = -1;
            selection.bottomY = -1;
            View transformer = controller.getCurrentView();
            int top = transformer.getTop();
            if (isScrollMode() && top != 0) {
                // top becomes the size of the offset; the sign of the original value picks which
                // neighbour shares the screen.
                top = Math.abs(top);
                if (transformer.getTop() < 0) {
                    // 向上，当前页与下页
                    PageData current = controller.getCurrentPageData();
                    List<ReaderElement> lines = current.getLineList();
                    for (ReaderElement line : lines) {
                        // Lines that end above the visible part of the current page are skipped.
                        if (line.getRect().bottom < top)
                            continue;
                        if (isLineOfType(line, type))
                            selected.add((TextLayoutElement) line);
                    }
                    if (!selected.isEmpty()) {
                        // Example: view top -300 and a line top of 500 give topY 200.
                        selection.topY = selected.get(0).getRect().top - top;
                        selection.bottomY = selected.get(selected.size() - 1).getRect().bottom - top;
                    }
                    current = controller.getNextData();
                    if (current != null) {
                        lines = current.getLineList();
                        for (ReaderElement line : lines) {
                            if (line.getRect().top > top)
                                continue;
                            if (isLineOfType(line, type)) {
                                selected.add((TextLayoutElement) line);
                                // A marked line on the next page extends the selection downward,
                                // so the bottom bound is cleared and recomputed from that page.
                                selection.bottomY = -1;
                            }
                        }
                        if (!selected.isEmpty()) {
                            if (selection.topY == -1)
                                selection.topY = selected.get(0).getRect().top + (transformer.getHeight() - top);
                            // Next-page lines sit below the current page's visible height - top.
                            // Example: height 2000, top 300, line bottom 100 → 1800.
                            if (selection.bottomY == -1)
                                selection.bottomY = selected.get(selected.size() - 1).getRect().bottom + (transformer.getHeight() - top);
                        }
                    }
                } else {
                    // 向下， 当前页、上页
                    PageData current = controller.getPrevData();
                    if (current != null) {
                        List<ReaderElement> lines = current.getLineList();
                        for (ReaderElement line : lines) {
                            // With the view pushed down by top, only the previous page's last top
                            // pixels are visible, so lines ending above height - top are skipped.
                            if (line.getRect().bottom < transformer.getHeight() - top)
                                continue;
                            if (isLineOfType(line, type))
                                selected.add((TextLayoutElement) line);
                        }
                    }
                    if (!selected.isEmpty()) {
                        selection.topY = selected.get(0).getRect().top - (transformer.getHeight() - top);
                        selection.bottomY = selected.get(selected.size() - 1).getRect().bottom - (transformer.getHeight() - top);
                    }

                    current = controller.getCurrentPageData();
                    List<ReaderElement> lines = current.getLineList();
                    for (ReaderElement line : lines) {
                        // Only current-page lines starting within the visible height height - top
                        // are kept.
                        if (line.getRect().top > transformer.getHeight() - top)
                            continue;
                        if (isLineOfType(line, type)) {
                            selection.bottomY = -1;
                            selected.add((TextLayoutElement) line);
                        }
                    }
                    if (!selected.isEmpty()) {
                        // Current-page values are shifted down by top into visible coordinates.
                        if (selection.topY == -1)
                            selection.topY = selected.get(0).getRect().top + top;
                        if (selection.bottomY == -1)
                            selection.bottomY = selected.get(selected.size() - 1).getRect().bottom + top;
                    }
                }
            } else {
                // With no scroll offset, the current page's coordinates are already visible-area
                // coordinates.
                PageData current = controller.getCurrentPageData();
                List<ReaderElement> lines = current.getLineList();
                for (ReaderElement line : lines) {
                    if (isLineOfType(line, type))
                        selected.add((TextLayoutElement) line);
                }
                if (!selected.isEmpty()) {
                    selection.topY = selected.get(0).getRect().top;
                    selection.bottomY = selected.get(selected.size() - 1).getRect().bottom;
                }
            }
            LogUtil.logInternal(4, "MarkingHelper", "y range is (" + selection.topY + ", " + selection.bottomY + ")");
        }

        return selected;
    }

    /**
     * Matches text lines that carry at least one span of the given type.
     */
    private boolean isLineOfType(ReaderElement line, Class<? extends SpanStyle> type) {
        return line instanceof TextLayoutElement && ((TextLayoutElement) line).hasSpanOfType(type);
    }

    /**
     * Pager turn modes 4 and 5 take the scroll branches in this class: per-view coordinate shifts
     * and edge scrolling instead of page turns.
     */
    private boolean isScrollMode() {
        return pager.getPageTurnMode() == 4 || pager.getPageTurnMode() == 5;
    }

    /**
     * Provided by the host and passed to each Marker and DefaultLinkStyle created here.
     */
    public static abstract class Margin {
        public abstract int getTopMargin();
        public abstract int getBottomMargin();
    }

    /**
     * Host hooks: change notifications, plus vetoes on starting a selection and on scrolling or
     * turning onto another page. resolveStrategy chooses the strategy for a press.
     */
    public interface MarkingListener {
        void onSelectionChanged(MarkingState selection, int mode);
        void onReset();
        void onMarkerMoved(Marker marker);
        boolean canSelectIn(PageData page);
        boolean canTurnPage(MarkingState selection, PageData from, PageData target);
        /**
         * A null result falls back to the default whole-paragraph strategy.
         */
        SelectionState resolveStrategy(TextLayoutElement tline, TargetTextBlock spot);
    }
}
