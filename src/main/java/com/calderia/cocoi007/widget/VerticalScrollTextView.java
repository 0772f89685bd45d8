/*
 * Scrolls one generated announcement line after another through a TextSwitcher. The handler from
 * setTextStillTime sets a new line on each MSG_SCROLL and reposts itself after the given delay
 * until it is stopped. Each line joins a masked random name, two strings from the sensitive config
 * and a random step value; textList is used only to turn the click index into a position. Call
 * setTextStyle, then setAnimTime, then setTextStillTime, and only then startScroll: startScroll
 * and pauseScroll use the handler without a null check.
 */
package com.calderia.cocoi007.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.calderia.cocoi007.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 垂直滚动切换文字的 TextSwitcher
 */
public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Context context;
    public float textSize = 16f;      // 文字大小
    /**
     * Applied with setPadding, so the value is in pixels.
     */
    public int paddingVertical = 32;    // 文字垂直方向上的边距
    public int textColor = Color.BLACK;      // 文字颜色
    public int state = STATE_STOPPED;        // 保存当前的状态
    public int currentIndex = -1;            // 当前获取 Text 数据的索引
    public ItemClickListener itemClickListener;
    public ArrayList<String> textList;
    public Handler handler;
    /**
     * Entries are picked uniformly by index, so 5 and 10 each come up twice as often as 1.
     */
    public int[] randomSteps = {1, 5, 10, 5, 10};


    public static final int MSG_SCROLL = 0; // 显示文字动画的 what

    public static final int STATE_STOPPED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int MSG_STOP = 1;

    public VerticalScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Two empty placeholders keep the list non-empty until setTextList is called.
        textList = new ArrayList<>();
        textList.add("");
        textList.add("");
    }

    // 设置文字的进入和退出动画
    public void setAnimTime(long animTime) {
        // setFactory calls makeView right away to build the switcher's views, so setTextStyle has
        // to be called before this to take effect.
        setFactory(this);

        // animTime serves as both the duration in ms and the slide distance in px. For example,
        // 300 slides the text up 300 px over 300 ms.
        TranslateAnimation rIn = new TranslateAnimation(0, 0, animTime, 0);
        rIn.setDuration(animTime);
        rIn.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation rOut = new TranslateAnimation(0, 0, 0, -animTime);
        rOut.setDuration(animTime);
        rOut.setInterpolator(new AccelerateInterpolator());

        setInAnimation(rIn);
        setOutAnimation(rOut);
    }


    public void setTextStyle(float textSize, int paddingVertical, int textColor) {
        this.textSize = textSize;
        this.paddingVertical = paddingVertical;
        this.textColor = textColor;
    }

    public void setTextList(List<String> textList) {
        this.textList.clear();
        this.textList.addAll(textList);
        // Resets the index so that clicks are ignored until the next scroll tick.
        currentIndex = -1;
    }

    public void setTextStillTime(final long time) {
        // Created without arguments, the handler binds to the looper of the calling thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCROLL:
                        if (textList.size() > 0) {
                            // The index advances on every tick, and it only matters for click
                            // callbacks.
                            currentIndex++;
                            try {
                                String randomText = randomText(3);
                                // Keeps the first and last of the three characters and puts "**"
                                // in place of the middle one.
                                randomText = randomText.substring(0, 1) + "**" + randomText.substring(randomText.length() - 1);
                                int next = new Random().nextInt(randomSteps.length);
                                // The config strings are read on each tick. Any exception skips
                                // only this text update, and the rescheduling below still runs.
                                String ai_unit = TaskService.getInstance().getSensitiveConfig().sensitive.ai_unit;
                                String ai_success_earn = TaskService.getInstance().getSensitiveConfig().sensitive.ai_success_earn;
                                setText(randomText + "  " + ai_success_earn + " "+ randomSteps[next] + " " + ai_unit);
                            } catch (Exception e) {
                            }
                        }
                        // Reposts itself, which keeps the loop going until MSG_STOP or stopScroll
                        // clears the queue.
                        handler.sendEmptyMessageDelayed(MSG_SCROLL, time);
                        break;
                    case MSG_STOP:
                        // MSG_STOP is itself a queued message, so it removes only the scroll
                        // messages still pending when it runs.
                        handler.removeMessages(MSG_SCROLL);// 停止滚动
                        break;
                }
            }
        };
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        state = STATE_RUNNING;
        // Clearing the queue first keeps a second call from starting a second loop in parallel.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_SCROLL);
    }

    /**
     * 暂停滚动
     */
    public void pauseScroll() {
        state = STATE_STOPPED;
        handler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * 完全停止滚动
     */
    public void stopScroll() {
        state = STATE_STOPPED;
        if (handler != null) { // 调用 setTextStillTime 之前 handler 为空
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 是否在滚动
     */
    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * 是否已经停止
     */
    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the queue when the view leaves the window.
        stopScroll();
    }

    /**
     * 为 TextSwitcher 生成显示文字的 TextView，
     * 配合 setAnimTime 可以动态设置进入和退出动画
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setPadding(0, paddingVertical, 0, paddingVertical);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        // Draws the horn icon to the left of the text, with 8 dp of padding between them.
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(8));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_small_horn, 0, 0, 0);

        textView.setClickable(true);
        textView.setOnClickListener(v -> onItemClick(v));
        return textView;
    }

    private void onItemClick(View v) {
        // The index wraps by list size; for example, index 7 with two entries reports 1.
        if (itemClickListener != null && textList.size() > 0 && currentIndex != -1) {
            itemClickListener.onItemClick(currentIndex % textList.size());
        }
    }

    /**
     * 返回生成的随机汉字
     *
     * @param number 汉字个数
     * @return 随机汉字字符串
     */
    public final String randomText(int number) {
        // Each character comes from two random bytes, the first in 176 to 214 and the second in
        // 161 to 253, decoded as GBK. nextInt is already non-negative, so abs has no effect.
        // byteValue keeps the low eight bits, so values above 127 become negative bytes with the
        // same bit pattern.
        String chinese = "";
        for (int i = 0; i < number; i++) {
            String chineseStr = null;
            Random random = new Random();
            // 获取区位码
            int area = Math.abs(random.nextInt(39)) + 176;
            // 获取位码
            int position = Math.abs(random.nextInt(93)) + 161;
            // 将区位码转化为相应的汉字
            byte[] bytes = {new Integer(area).byteValue(),
                    new Integer(position).byteValue()};
            try {
                chineseStr = new String(bytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            chinese += chineseStr;
        }
        return chinese;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int currentIndex);
    }
}
