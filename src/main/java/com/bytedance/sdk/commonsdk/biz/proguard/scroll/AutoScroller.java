/*
 * Scrolls a FramePager continuously. startScroll runs an endlessly repeating ValueAnimator, and
 * each update calls scrollFrame, which moves the pager by one frame's share of the configured
 * scroll distance. animState holds 0 for stopped, 1 for scrolling and 2 for paused; pause and stop
 * both cancel the animator and differ only in that value. The pixel fraction each frame leaves
 * over is kept in progress for the next frame.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.WindowManager;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.dragon.reader.lib.pager.FramePager;

public class AutoScroller {
    public int animState = 0;
    public FramePager pager;
    public ValueAnimator animator;
	/**
	 * Truncated refresh rate, used as the divisor that splits the configured distance into
	 * per-frame steps.
	 */
	public int refreshRate;
    // 滚动速度
    public int speed = 3;
    /**
     * Leftover pixel fraction from earlier frames, below 1 while distances are positive.
     */
    public float progress;
	
    public AutoScroller(FramePager framePager) {
        super();
        pager = framePager;
		// 获取当前设备的刷新率
        refreshRate = (int)((WindowManager)framePager.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
		LogUtil.logInfoDefault("屏幕刷新率为: %dHz", Integer.valueOf(this.refreshRate));
    }

    public void startScroll() 
	{
        animState = 1;
        // 滚动动画，从0到1
        if(animator == null)
        {
            animator = ValueAnimator.ofFloat(new float[]{0f, 1f});
            // -1 is ValueAnimator.INFINITE, so updates keep coming until cancel; the 0-to-1 values
            // are never read, only the timing of the callbacks is used.
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
			{
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    AutoScroller.this.scrollFrame();
                }
            });
        }

        // Repeated startScroll calls do not restart a running animator; after a pause or stop it
        // was cancelled, so start runs it again.
        if(!animator.isStarted()) 
		{
            animator.start();
        }
    }

    public void pauseScroll() {
        if(animator != null && animator.isRunning()) {
            // The animator is kept after cancel and reused by the next startScroll.
            animator.cancel();
        }

        animState = 2;
    }

    public void stopScroll() {
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }

        animState = 0;
    }
	
	public static void tick(AutoScroller autoScroller) {
        // Static entry point that runs one scroll step on the given scroller.
        autoScroller.scrollFrame();
    }
	public final void scrollFrame()
	{
        // 按刷新率换算出本帧的滚动距离，并加上上一帧剩下的小数部分
        float distance = ((((float)(1 * this.getFrameDistance()))) / (((float)this.refreshRate))) + this.progress;
        this.progress = distance - ((float)(((int)distance)));
		// 只滚动整数像素，小数部分留到下一帧
        this.pager.scrollByDistance(-(((int)distance)));
    }
	public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void syncSpeed(PageViewBase pageView) {
        // Copies the speed from the reader config; it takes effect on the next frame, through
        // getFrameDistance.
        this.speed = pageView.readerClient.getReaderConfig().getScrollSpeed();
    }
	public final int getFrameDistance() {
        PageViewBase pageView = this.pager.getController();
        // Without a controller page view the distance falls back to 10 dp converted to pixels.
        int distance = pageView != null ? pageView.readerClient.getReaderConfig().getScrollDistance(this.speed) : DimensionUtils.dpToPx(this.pager.getContext(), 10f);
        return distance;
    }

    public boolean isScrolling() {
        boolean scrolling = this.animState == 1 ? true : false;
        return scrolling;
    }

    public boolean isPaused() {
        boolean paused = this.animState == 2 ? true : false;
        return paused;
    }

    public boolean isStopped() {
        boolean stopped = this.animState == 0 ? true : false;
        return stopped;
    }

}
