/*
 * Drives a floating reward widget through three phases: a loading Lottie animation, then a reward
 * animation (coin pack or golden egg), then a static icon. progressText shows a
 * currentProgress/maxProgress counter. When loading ends, the listener gets onRainFinish, and the
 * host answers with showResult. The reward animation's end posts a delayed handler message that
 * restores the static icon and replays loading unless pause() set loadingStopped. Touches drag the
 * view inside its parent, and on release it glides to the nearer left or right edge. Detaching
 * drops every animation listener, and reattaching rebuilds them through setupAnimations.
 */
package com.calderia.cocoi007.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.calderia.cocoi007.R;

/**
 * 彩蛋红包组件
 * <p>
 * 包含以下状态：
 * - 加载动画（Loading）：播放结束后回调当前进度
 * - 彩蛋动画+领取金币：切换为彩蛋动画时展示，进度重置为 1
 * - 红包动画+领取金币+进度：切换为普通动画时展示
 * - 静态展示+进度：动画结束并延迟后展示
 * <p>
 * 组件可拖动，手指抬起后自动移动到父布局左右边缘
 * <p>
 * 调用顺序：
 * 1. 调用 {@link #setAnimDelayMillis(int)} 设置动画结束后延迟的毫秒数
 * 2. 调用 {@link #setMaxProgress(int)} 设置最大展示进度
 * 3. 调用 {@link #setOnRedRainListener(OnRedRainListener)} 设置事件监听
 * 4. 调用 {@link #setCurrentProgress(int)} 设置进度
 * 5. 调用 {@link #showResult(boolean, int)} 切换动画
 */
public class RedRainLayout extends FrameLayout {
    /**
     * 默认最大进度数
     */
    public static final int DEFAULT_MAX_PROGRESS = 6;

    // 事件监听
    public OnRedRainListener listener;

    // 父布局宽高
    public int parentWidth = 0, parentHeight = 0;
    // 用于判断是否为点击
    public long touchDownTime = 0;
    // 手指触摸坐标
    public int lastRawX = 0, lastRawY = 0, downRawX = 0, downRawY = 0;
    // 执行动画，用于手指抬起时渐变移动
    public ValueAnimator moveAnimator;
    // 记录宽度边距
    public int edgeMarginX;
    // 记录高度边距
    public int edgeMarginY;

    /**
     * 3个组件状态动画和提示文案
     */
    public LottieAnimationView loadingAnim, completeAnim, goldEggAnim;
    public ImageView redBagView, signGuideView;
    public TextView gainCoinNumView, unreadNumView, progressText;

    /**
     * 用于区分当前状态
     */
    public boolean loadingStopped = true, goldEggShowing, completeShowing;

    /**
     * 获取的金币数量
     */
    public int rewardCoinNum = 8;

    /**
     * 动画播放结束后到切换为静态展示的延迟毫秒数
     */
    public int animDelayMillis = 3000;

    /**
     * 脱离窗口时动画监听已被移除
     */
    private boolean listenersReleased = false;

    /**
     * 彩蛋当前进度
     */
    public int currentProgress = 1;

    /**
     * 彩蛋当前总进度
     */
    public int maxProgress = DEFAULT_MAX_PROGRESS;

    /**
     * 动画结束后切换回静态展示的消息
     */
    public final int goldEggMessage = 2, redBagMessage = 1;
    /**
     * Bound to the looper of the constructing thread. goldEggMessage and redBagMessage are final
     * ints with constant initializers, which is what lets them serve as case labels here. Both
     * messages come only from the animation end listeners, after animDelayMillis.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case redBagMessage:
                    // Clearing the flag lets resume() show the loading animation again.
                    completeShowing = false;
                    // 如果当前进度刚好为最大进度，则完成后展示彩蛋
                    if (currentProgress >= maxProgress) {
                        redBagView.setImageResource(R.drawable.ic_gold_egg);
                    } else {
                        redBagView.setImageResource(R.drawable.ic_rain_red_bag);
                    }
                    redBagView.setVisibility(VISIBLE);
                    completeAnim.setVisibility(INVISIBLE);
                    gainCoinNumView.setVisibility(INVISIBLE);
                    break;

                case goldEggMessage:
                    goldEggShowing = false;
                    // 恢复红包图标
                    redBagView.setImageResource(R.drawable.ic_rain_red_bag);
                    redBagView.setVisibility(VISIBLE);
                    goldEggAnim.setVisibility(INVISIBLE);
                    gainCoinNumView.setVisibility(INVISIBLE);
                    break;

                default:
                    break;
            }

            // This runs after either message: loading replays only if resume() was called and
            // pause() has not been called since; otherwise loading stays hidden.
            if (!loadingStopped) {
                loadingAnim.setVisibility(View.VISIBLE);
                loadingAnim.playAnimation();
            } else {
                loadingAnim.setVisibility(View.INVISIBLE);
            }
        }
    };

    public RedRainLayout(@NonNull Context context) {
        this(context, null);
    }

    public RedRainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setClipChildren(false) lets children draw outside their own bounds. initViews must run
     * before setupAnimations, which dereferences the views it finds.
     */
    public RedRainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);
        setEnabled(true);
        setClipChildren(false);
        initViews(context);
        setupAnimations();
    }

    /**
     * 初始化组件View
     */
    public final void initViews(Context context) {
        // With this as the root, inflate attaches the layout and returns this widget itself, so
        // the next line gives the widget wrap-content params.
        View view = inflate(context, R.layout.view_red_rain_layout, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        loadingAnim = view.findViewById(R.id.lottie_loading);
        completeAnim = view.findViewById(R.id.lottie_complete);
        goldEggAnim = view.findViewById(R.id.lottie_gold_egg);

        redBagView = view.findViewById(R.id.iv_red_bag);
        gainCoinNumView = view.findViewById(R.id.tv_gain_coin_num);
        signGuideView = view.findViewById(R.id.iv_sign_guide);
        unreadNumView = view.findViewById(R.id.tv_unread_num);
        progressText = view.findViewById(R.id.tv_rain_progress);
    }

    /**
     * 开启动画监听
     */
    public final void setupAnimations() {
        // These margins drive the snap in onTouchEvent: 16 dp from the left or right edge, and at
        // least 72 dp from the top.
        edgeMarginX = DensityUtil.dp2px(16);
        edgeMarginY = DensityUtil.dp2px(72);

        // With the defaults this shows "1/6".
        progressText.setText(currentProgress + "/" + maxProgress);

        loadingAnim.setSpeed(1.0f);
        // Keeps the Lottie loading animation playing even when system animations are turned off on
        // the device.
        loadingAnim.setIgnoreDisabledSystemAnimations(true);

        // 加载动画结束后切换动画
        loadingAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                try {
                    // The default of 1.0 applies when the setting is absent. A scale such as 0.5
                    // sets speed 0.5, which takes effect from the next play because this runs at
                    // the end. Only this catch and setupAnimations set the speed back to 1.
                    float durationScale = Settings.Global.getFloat(
                            getContext().getContentResolver(),
                            Settings.Global.ANIMATOR_DURATION_SCALE,
                            1.0f);
                    if (durationScale < 1.0f) {
                        // 系统动画时长缩放小于 1 时放慢播放
                        loadingAnim.setSpeed(0.5f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingAnim.setSpeed(1);
                }

                // Computed before the callback; for example, 6 of 6 reports finished as true.
                boolean finished = currentProgress >= maxProgress;
                loadingAnim.setVisibility(INVISIBLE);
                // 将当前进度回调
                if (listener != null) {
                    listener.onRainFinish(currentProgress, finished);
                }
            }
        });

        // 展示的金币动画结束后延迟毫秒数执行静态展示
        completeAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束后指定时长，切换动画
                handler.sendEmptyMessageDelayed(redBagMessage, animDelayMillis);
            }
        });

        // The update listener reveals the coin count partway through playback.
        completeAnim.addAnimatorUpdateListener(animation -> showGainTextWrapped(animation));

        // 彩蛋动画结束后延迟毫秒数执行静态展示
        goldEggAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The restore is scheduled first, and then the egg reward is reported to the
                // listener.
                handler.sendEmptyMessageDelayed(goldEggMessage, animDelayMillis);

                // 把彩蛋领取的金币数回调
                if (listener != null) {
                    listener.onCountChanged(rewardCoinNum);
                }
            }
        });

        goldEggAnim.addAnimatorUpdateListener(animation -> showGainText(animation));
    }

    /**
     * 红包动画拆完后在第二行展示获取的金币数量
     */
    private void showGainTextWrapped(ValueAnimator animation) {
        // The text appears once the animated value passes 0.6, and the leading newline places the
        // count on a second line under the artwork.
        float progress = (float) animation.getAnimatedValue();
        // 在动画播放到一定进度时显示金币数量
        if (progress > 0.6f) {
            // 换行展示
            gainCoinNumView.setText("\n+" + rewardCoinNum);
            gainCoinNumView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 彩蛋拆完后展示获得的金币数量
     */
    private void showGainText(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // 在动画播放到一定进度时显示金币数量
        if (progress > 0.5f) {
            gainCoinNumView.setText("+" + rewardCoinNum);
            gainCoinNumView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示或隐藏签到引导及未读数
     */
    public void toggleSignGuide(boolean needShow) {
        // Returns quietly if either view was not found in the inflated layout.
        if (unreadNumView == null || signGuideView == null) {
            return;
        }

        int state = needShow ? View.VISIBLE : View.INVISIBLE;
        unreadNumView.setVisibility(state);

        state = needShow ? VISIBLE : INVISIBLE;
        signGuideView.setVisibility(state);
    }

    /**
     * 切换红包或彩蛋动画
     * @param showRainAnim 是否展示彩蛋动画
     * @param gainCoinNum 获取的金币数量
     */
    public void showResult(boolean showRainAnim, int gainCoinNum) {
        // The egg path restarts the counter at 1. The other path adds a step only for a nonzero
        // reward and does not clamp, so progress can pass maxProgress; the >= checks still treat
        // that as complete. Example: max 6, progress 5, gain 8 gives 6 and shows the grand-prize
        // label.
        rewardCoinNum = gainCoinNum;
        if (showRainAnim) {
            currentProgress = 1;
            progressText.setText(currentProgress + "/" + maxProgress);
            // 展示彩蛋动画
            redBagView.setVisibility(INVISIBLE);
            goldEggAnim.setVisibility(VISIBLE);
            goldEggShowing = true;
            goldEggAnim.playAnimation();
        } else {
            if (gainCoinNum != 0) {
                currentProgress++;
            }

            if (currentProgress >= maxProgress) {
                progressText.setText("彩蛋大奖");
            } else {
                progressText.setText(currentProgress + "/" + maxProgress);
            }

            // 展示金币动画
            redBagView.setVisibility(INVISIBLE);
            completeAnim.setVisibility(VISIBLE);
            completeShowing = true;
            completeAnim.playAnimation();
        }
    }

    /**
     * 释放动画
     */
    @Override
    public void onDetachedFromWindow() {
        // release() also removes the pending restore messages, and the flag tells
        // onAttachedToWindow to register the listeners again.
        super.onDetachedFromWindow();

        // 释放动画资源
        release();
        listenersReleased = true;
    }

    /**
     * 重新挂载时恢复动画监听
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (listenersReleased) {
            listenersReleased = false;
            // setupAnimations rewrites progressText as current/max, so the text is saved first and
            // put back afterwards; this keeps the grand-prize label across a reattach.
            CharSequence text = progressText.getText();
            setupAnimations();
            progressText.setText(text);
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取父布局宽高
        if (getParent() != null) {
            // Parent size is refreshed on every event so that the clamp and snap math use the
            // current layout.
            View parentView = (View) getParent();
            parentWidth = parentView.getWidth();
            parentHeight = parentView.getHeight();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸事件按下的时间
                touchDownTime = System.currentTimeMillis();
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 检测是否为点击
                int diffX = (int) event.getRawX() - downRawX;
                int diffY = (int) event.getRawY() - downRawY;
                if (action == MotionEvent.ACTION_UP &&
                        Math.abs(diffX) < 20 &&
                        Math.abs(diffY) < 20 &&
                        System.currentTimeMillis() - touchDownTime < 500L) {
                    // 执行点击回调
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                // A snap already in flight is left to finish rather than restarted.
                if (moveAnimator != null && moveAnimator.isRunning()) {
                    // 表明正好在移动
                    break;
                }

                // The left edge getX() is compared with half the parent width. Example: parent
                // 1080, width 200, margin 48 gives parentMaxX 832; x 600 moves to 832, and x 500
                // moves to 48.
                int parentMaxX = parentWidth - edgeMarginX - getWidth();
                int parentCenterY = parentHeight / 2 - getHeight() / 2;
                // 手指抬起时开启动画自动移动到父布局左右边缘
                int currentX = (int) getX();
                int currentY = (int) getY();
                int targetX = currentX > parentWidth / 2 ? parentMaxX : edgeMarginX;
                // Vertically, the view is pulled up to the parent's centre line if it is at or
                // below it, kept if it sits between edgeMarginY and the centre, and pushed down to
                // edgeMarginY otherwise. Example: parent height 2000, view height 200 gives a
                // centre of 900; y 1200 becomes 900, y 400 stays, and y 30 becomes edgeMarginY.
                int targetY = currentY >= parentCenterY ? parentCenterY : currentY > edgeMarginY ? currentY : edgeMarginY;
                int moveDiffX = currentX - targetX;
                int moveDiffY = currentY - targetY;
                if (moveDiffX != 0 || moveDiffY != 0) {
                    // A 0 to 1 fraction over 400 ms; moveToEdge turns it into coordinates, and the
                    // lambda captures the start and the deltas.
                    moveAnimator = ValueAnimator.ofFloat(0f, 1f);
                    moveAnimator.setDuration(400);
                    moveAnimator.addUpdateListener(animation -> moveToEdge(currentX,
                            moveDiffX,
                            currentY,
                            moveDiffY,
                            animation));
                    moveAnimator.start();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the press. The clamp
                // below keeps the view fully inside the parent, without edge margins.
                int moveX = (int) event.getRawX() - lastRawX;
                int moveY = (int) event.getRawY() - lastRawY;

                float newX = getX() + moveX;
                float newY = getY() + moveY;

                // 限制在父布局内
                if (newX <= 0) {
                    newX = 0;
                }
                if (newY <= 0) {
                    newY = 0;
                }
                if (newX >= parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }
                if (newY >= parentHeight - getHeight()) {
                    newY = parentHeight - getHeight();
                }

                setX(newX);
                setY(newY);

                // Updated so that the next MOVE applies only its own increment.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                if (listener != null) {
                    listener.onPositionChanged();
                }
                break;

            default:
                break;
        }

        // Returning true for every event keeps the gesture stream coming to this view.
        return true;
    }

    private void moveToEdge(int currentX,
                            int moveDiffX,
                            int currentY,
                            int moveDiffY,
                            ValueAnimator animation) {
        // Position is start minus delta times fraction, so fraction 1 lands exactly on the target.
        // For example, start 600 with delta -232 ends at 832.
        float fraction = (float) animation.getAnimatedValue();
        setX(currentX - moveDiffX * fraction);
        setY(currentY - (moveDiffY * fraction));
        // 将最新位置回调
        if (listener != null) {
            listener.onPositionChanged();
        }
    }

    /**
     * 释放动画资源。
     */
    public void release() {
        // 释放动画资源
        if (loadingAnim != null) {
            // Each Lottie view is stopped and stripped of listeners, so no end callback can post a
            // message or reach the listener afterwards.
            loadingAnim.pauseAnimation();
            loadingAnim.cancelAnimation();
            loadingAnim.removeAllAnimatorListeners();
            loadingAnim.removeAllUpdateListeners();
        }

        if (goldEggAnim != null) {
            goldEggAnim.pauseAnimation();
            goldEggAnim.cancelAnimation();
            goldEggAnim.removeAllAnimatorListeners();
            goldEggAnim.removeAllUpdateListeners();
        }

        if (completeAnim != null) {
            completeAnim.pauseAnimation();
            completeAnim.cancelAnimation();
            completeAnim.removeAllAnimatorListeners();
            completeAnim.removeAllUpdateListeners();
        }

        if (moveAnimator != null) {
            moveAnimator.removeAllUpdateListeners();
            moveAnimator.removeAllListeners();
        }

        if (handler != null) {
            // A null token removes every pending message, including a delayed restore of the
            // static icon.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 停止加载动画。
     */
    public void pause() {
        // Setting the flag also stops the handler from replaying loading after a reward animation.
        loadingStopped = true;
        if (loadingAnim != null && loadingAnim.isAnimating()) {
            loadingAnim.pauseAnimation();
        }
    }

    /**
     * 开始加载动画。
     */
    public void resume() {
        // Loading is made visible only when no reward animation is showing. It is resumed only if
        // it is visible and idle.
        loadingStopped = false;
        if (loadingAnim != null) {
            // 如果所有的动画都没有展示，则显示loading
            if (!goldEggShowing && !completeShowing) {
                loadingAnim.setVisibility(View.VISIBLE);
            }
            if (!loadingAnim.isAnimating()) {
                if (loadingAnim.getVisibility() == View.VISIBLE) {
                    loadingAnim.resumeAnimation();
                }
            }
        }
    }

    public int getAnimDelayMillis() {
        return animDelayMillis;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public boolean isLoadingStopped() {
        return loadingStopped;
    }

    public boolean isRaining() {
        return !loadingStopped;
    }

    public interface OnRedRainListener {
        /**
         * 彩蛋动画结束回调
         *
         * @param rewardCoinNum 获取的彩蛋金币数量
         */
        void onCountChanged(int rewardCoinNum);

        /**
         * 加载结束回调
         *
         * @param progress 当前进度
         * @param isEnding 当前进度是否已达到最大进度
         */
        void onRainFinish(int progress, boolean isEnding);

        /**
         * View位置变化时回调
         */
        void onPositionChanged();

        /**
         * 单击事件回调
         */
        void onClick();
    }

    /**
     * 设置动画播放结束后切换为静态展示的延迟毫秒数，最小为 1000。
     *
     * @param milliseconds 毫秒时长
     */
    public void setAnimDelayMillis(int milliseconds) {
        // Values below 1000 are raised; for example, 500 becomes 1000.
        if (milliseconds < 1000) {
            milliseconds = 1000;
        }

        this.animDelayMillis = milliseconds;
    }

    /**
     * 设置彩蛋当前进度
     *
     * @param progress 当前进度
     */
    public void setCurrentProgress(int progress) {
        // The clamp is 1 to the current maxProgress, so setMaxProgress has to be called first.
        // With max 6, 9 becomes 6 and 0 becomes 1.
        if (progress <= 0) {
            progress = 1;
        } else if (progress >= maxProgress) {
            progress = maxProgress;
        }

        this.currentProgress = progress;
    }

    /**
     * 设置彩蛋总进度，范围 1~99。
     *
     * @param progress 总进度
     */
    public void setMaxProgress(int progress) {
        // The range is 1 to 99; for example, 150 becomes 99.
        if (progress <= 1) {
            progress = 1;
        } else if (progress > 99) {
            progress = 99;
        }
        this.maxProgress = progress;
    }

    /**
     * 设置事件监听
     */
    public void setOnRedRainListener(OnRedRainListener listener) {
        this.listener = listener;
    }

    /**
     * 设置奖励金币数
     *
     * @param rewardCoinNum 奖励金币数量
     */
    public void setRewardCoinNum(int rewardCoinNum) {
        // showResult overwrites this with its own coin count.
        this.rewardCoinNum = rewardCoinNum;
    }
}
