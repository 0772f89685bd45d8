/*
 * Builds the reader's in-book menu dialog from its layout. It has a top bar (back, book title,
 * add-to-bookshelf), a bottom bar (chapter seek bar, previous/next, catalog, day/night and
 * settings buttons) and a slide-in settings panel (font size, brightness, eye protection,
 * page-turning mode, theme). The constructor finds the three containers, wires each area's
 * listeners, then paints everything through applyTheme. applyTheme recolors backgrounds, texts,
 * icons and seek bars from getThemeId() and runs again from onThemeChanged and the day/night
 * button. Dragging the chapter seek bar is debounced with an RxJava delay held in
 * progressSubscription. A successful favorite request is posted through a main-looper WeakHandler
 * so handleMsg can hide the bookshelf button.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu2.ReaderDialogBase;
import com.bytedance.sdk.commonsdk.biz.proguard.readerutil.ReaderUtils;
import com.bytedance.sdk.djx.core.util.ToastUtil;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.net.api.BaseRsp;
import com.bytedance.sdk.djx.net.api.IApiCallback;
import com.bytedance.sdk.djx.proguard2.book.BookData;
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.djx.proguard2.page.BookRecord;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.api.BookRepository;
import com.bytedance.sdk.djx.utils.HostContext;
import com.bytedance.sdk.djx.utils.LG;
import com.bytedance.sdk.djx.utils.WeakHandler;
import com.bytedance.sdk.nov.api.widget.AbsNovMenuDialogView;
import com.bytedance.sdk.nov.novsdk_core.R;

import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

/**
 * Implements WeakHandler.IHandler so the handler field can deliver its messages back to handleMsg
 * on the main thread.
 */
public class NovReaderMenuDialog extends ReaderDialogBase implements WeakHandler.IHandler {


    private static final String TAG = "NovReaderMenuDialog";
    /**
     * Message code the favorite request posts after success; handleMsg reacts only to this value.
     */
    public static final int MSG_WHAT_IS_COLLECTED = 1;

    /**
     * Bound to the main looper, so a message sent from an API callback on any thread is handled on
     * the UI thread, where touching addBookshelfView is allowed.
     */
    public final Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    public final ViewGroup topLayout; // 顶部布局容器
    public final ViewGroup bottomLayout; // 底部布局容器
    public final ViewGroup settingLayout; // 设置布局容器
    /**
     * Read once from the reader client's book info provider. Only when it is a BookData does
     * bindTopLayout show the bookshelf button state and attach the favorite request.
     */
    public final BookRecord book;
    /**
     * Holds the bottom bar's chapter/page seek bar (R.id.seek_bar), not the brightness slider. The
     * previous/next buttons and the delayed job in changeChapterProgress read and move it.
     */
    public SeekBar brightnessBar;
    /**
     * Found in bindTopLayout and hidden by handleMsg once the book is marked favorite; stays null
     * only if bindTopLayout never ran.
     */
    public TextView addBookshelfView;
    /**
     * The pending delayed progress job; each new seek change disposes it before scheduling
     * another, so at most one is alive.
     */
    public Disposable progressSubscription;
    /**
     * Stays null unless attachMenuView receives an AbsNovMenuDialogView; show, dismiss and
     * applyTheme notify it only when set.
     */
    public AbsNovMenuDialogView menuView = null;


    public NovReaderMenuDialog(@NonNull Activity context, ReaderClient readerClient, View view) {
        super(context, readerClient);
        // Must be assigned before bindTopLayout, because that method reads the final field book to
        // decide the bookshelf button's state.
        book = readerClient.getBookInfoProvider().getBookData();
        // 绑定顶部布局
        topLayout = findViewById(R.id.menu_nav_top_layout);
        bindTopLayout(topLayout);
        // 绑定底部布局
        bottomLayout = findViewById(R.id.menu_nav_bottom_layout);
        // All three containers must be found before the bind and theme calls below, which read
        // these fields. attachMenuView runs last, so menuView is still null during this first
        // applyTheme and its updateByTheme is not called for the initial theme.
        settingLayout = findViewById(R.id.setting_layout);
        // 绑定底部各个按钮的点击事件
        bindBottomActions(bottomLayout);
        // 绑定滑动条
        bindSeekBar(bottomLayout);
        // 绑定设置布局
        bindSettingLayout();
        // 应用主题
        applyTheme();
        // 更新翻页模式显示
        onPageTurnModeChanged();
        // 挂载自定义菜单视图
        attachMenuView(view);
        // Clicking the content root outside the bars closes the menu; child views that set their
        // own click listeners take their clicks first.
        findViewById(R.id.menu_dialog_content).setOnClickListener(v -> ReaderUtils.dismissDialog(NovReaderMenuDialog.this));
    }

    /**
     * 显示更多设置界面，使用滑动动画效果。
     *
     * @param fromView 触发显示动作的视图。
     * @param group    设置界面的根视图组。
     */
    public void showMoreSettings(View fromView, ViewGroup group) {
        // 获取或加载滑动动画资源
        Animation animation = (Animation) settingLayout.getTag(R.id.reader_lib_more_settings);
        // The slide-in animation is loaded once and cached as a tag on settingLayout, so later
        // opens reuse the same Animation object.
        if (animation == null) {
            animation = loadSlideAnimation();
            settingLayout.setTag(R.id.reader_lib_more_settings, animation);
        }

        // 启动动画并使更多设置界面可见
        settingLayout.startAnimation(animation);
        // The animation is started and the panel made visible in the same call, so the panel
        // appears already sliding in from the bottom.
        settingLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 设置护眼功能
     * 该方法用于初始化和配置护眼功能的界面元素，包括护眼图标和护眼模式的文本颜色
     */
    public void setupEyeProtection(ViewGroup layout) {

        // 获取护眼布局ViewGroup
        ViewGroup eyeProtectionLayout = layout.findViewById(R.id.layout_eye_protection);
        // 设置护眼布局的背景颜色
        layout.findViewById(R.id.line_eye_protection).setBackgroundColor(getFontColor());

        // 获取护眼模式的文本视图和图标视图
        TextView eyeProtectionText = eyeProtectionLayout.findViewById(R.id.tv_eye_protection);
        // Only styles the eye-protection row (divider color, icon, text color); the click toggle
        // is attached separately by bindEyeProtection. applyTheme calls this so the row follows
        // theme changes.
        ImageView eyeProtectionImage = eyeProtectionLayout.findViewById(R.id.iv_eye_protection);
        // 设置护眼图标
        eyeProtectionImage.setImageDrawable(getEyeIcon());
        // 设置护眼模式文本的颜色
        eyeProtectionText.setTextColor(getFontColor());
    }


    public Drawable getMoreIcon(Context context) {
        int themeMode = getThemeId();
        // Only two variants exist here: theme 5, which the day/night button treats as night, gets
        // the dark icon; every other theme id gets the normal one.
        if (themeMode != 5) {
            return ContextCompat.getDrawable(context, R.drawable.icon_more_normal_theme);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.icon_more_dark_theme);
        }
    }

    public void attachMenuView(View view) {
        // Any view that is not an AbsNovMenuDialogView (including null) is ignored, and the custom
        // container keeps the visibility set in the layout.
        if (view != null && view instanceof AbsNovMenuDialogView) {
            menuView = (AbsNovMenuDialogView) view;
            FrameLayout menuContainer = findViewById(R.id.menu_nav_custom_layout);
            menuContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added with MATCH_PARENT in both directions so the custom view fills the container.
            menuContainer.addView(menuView, layoutParams);
        }
    }

    /**
     * 设置文本颜色
     * 该方法通过传入的视图组、视图ID和颜色值，来设置指定视图的文本颜色
     *
     * @param parent  父视图组，用于在其中查找指定的视图
     * @param viewId  需要设置文本颜色的视图的ID
     * @param color   设置的文本颜色
     */
    public void setTextColorById(View parent, @IdRes int viewId, @ColorInt int color) {
        // 通过父视图组和视图ID来查找视图
        View view = parent.findViewById(viewId);
        // 检查查找到的视图是否为TextView的实例
        if (view instanceof TextView) {
            // 将查找到的视图转换为TextView类型，并设置文本颜色
            ((TextView) view).setTextColor(color);
        }
    }


    /**
     * 绑定底部操作按钮
     *
     * @param bottom 底部容器，包含所有操作按钮的布局
     */
    public void bindBottomActions(ViewGroup bottom) {
        // 对目录按钮设置点击事件监听器
        bottom.findViewById(R.id.catalog).setOnClickListener(v -> {
            LogUtil.logInfoDefault("点击目录按钮"); // 记录点击事件日志
            onCatalogClick(v);
        });
        // 对设置按钮设置点击事件监听器
        bottom.findViewById(R.id.setting).setOnClickListener(v -> {
            LogUtil.logInfoDefault("点击设置按钮"); // 记录点击事件日志
            // Opens the settings panel with its slide animation; the bottom bar itself is not
            // hidden here.
            showMoreSettings(v, bottom);
        });

        // 对昼夜模式按钮设置点击事件监听器
        findViewById(R.id.day_mode).setOnClickListener(v -> {
            // Theme 5 is treated as night. From night it goes back to getPreviousThemeMode(); from
            // any other theme it switches to 5, and the hook receives true when the result is day.
            if (getThemeId() == 5) {
                // 如果当前是夜间模式，则切换到日间模式
                applyTheme(getPreviousThemeMode());
                onThemeModeChanged(true);
            } else {
                // 如果当前是日间模式，则切换到夜间模式
                applyTheme(5);
                onThemeModeChanged(false);
            }
            // Repaints the whole dialog after the theme id has changed, so icons and the day/night
            // label (getThemeId() == 5 shows the day text) match the new mode.
            applyTheme(); // 应用主题更改
        });
    }


    /**
     * 根据当前主题模式获取目录图标
     *
     * @param context 上下文，用于获取资源
     * @return 返回对应主题的目录图标
     */
    public Drawable getCatalogIcon(Context context) {
        // 获取当前主题模式
        int themeMode = getThemeId();
        // 根据当前主题模式，获取并返回对应的目录图标
        switch (themeMode) {
            // Theme ids 2–5 have their own icon; 1 and any unknown id fall to the default white
            // variant. The same mapping is repeated by the other icon and color getters.
            case 2: // 黄色
                return ContextCompat.getDrawable(context, R.drawable.icon_catalog_yellow);
            case 3: // 绿色
                return ContextCompat.getDrawable(context, R.drawable.icon_catalog_green);
            case 4: // 蓝色
                return ContextCompat.getDrawable(context, R.drawable.icon_catalog_blue);
            case 5: // 黑色
                return ContextCompat.getDrawable(context, R.drawable.icon_catalog_black);
            default: // 包括白色
                return ContextCompat.getDrawable(context, R.drawable.icon_catalog_white);
        }
    }

    /**
     * 应用底部布局的各个按钮图标
     *
     * @param bottomLayout 底部布局的视图组
     */
    public void applyBottomIcons(View bottomLayout) {
        TextView catalog = bottomLayout.findViewById(R.id.catalog);
        TextView dayMode = bottomLayout.findViewById(R.id.day_mode);
        TextView setting = bottomLayout.findViewById(R.id.setting);

        // 设置目录按钮的图标
        Drawable catalogIcon = getCatalogIcon(getContext());
        // Icons are set as top compound drawables. applyTheme later tints the top drawable of
        // every TextView directly under bottom_container with the font color.
        catalog.setCompoundDrawablesWithIntrinsicBounds(null, catalogIcon, null, null);
        // 设置昼夜模式按钮的图标
        Drawable dayNightIcon = getDayNightIcon(getContext());
        dayMode.setCompoundDrawablesWithIntrinsicBounds(null, dayNightIcon, null, null);
        // 设置设置按钮的图标
        Drawable settingsIcon = getSettingsIcon(getContext());
        setting.setCompoundDrawablesWithIntrinsicBounds(null, settingsIcon, null, null);

        // 根据主题模式调整日/夜间模式文字的描述
        dayMode.setText(getThemeId() == 5 ? R.string.day : R.string.night);
    }

    /**
     * 绑定滑动条和相关按钮的事件监听器
     * 此方法主要用于初始化进度条的最大值、设置进度变化监听器以及绑定上一章、下一章按钮的点击事件
     *
     * @param bottom 底部容器视图组，包含需要绑定事件的组件
     */
    public void bindSeekBar(ViewGroup bottom) {
        // 获取底部的滑动条视图
        brightnessBar = bottom.findViewById(R.id.seek_bar);
        // 获取滑动条提示布局和文本视图
        View seekLayView = bottom.findViewById(R.id.seek_hint_layout);
        TextView seekTitleView = bottom.findViewById(R.id.seek_hint_text);
        // Progress values on this bar are page indexes: the max is set just below to
        // getPageCount() - 1, so with 10 pages the bar runs 0..9.
        TextView seekProgressView = bottom.findViewById(R.id.seek_hint_progress);

        // 设置滑动条的最大值
        brightnessBar.setMax(getPageCount() - 1);

        // 设置滑动条的进度变化监听器
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The initial setProgress(getCurrentFontIndex()) further down runs after this listener
            // is attached, so it passes through here with fromUser false. changeChapterProgress
            // then sees the same index and returns without scheduling anything.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // 当用户拖动滑动条时，显示提示布局
                if (b) {
                    // Only user drags show the hint bubble. Programmatic changes (previous/next
                    // buttons, the delayed job) still refresh its texts and call
                    // changeChapterProgress.
                    seekLayView.setVisibility(View.VISIBLE);
                }
                // 更新标题和进度文本
                updateProgressText(seekTitleView, seekProgressView, i, b);
                // 更改章节进度
                changeChapterProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The subclass hook is told first, then the hint texts are filled for the current
                // position before any movement happens.
                onSeekTouchChanged(true);
                // 开始追踪触摸事件时，更新进度文本并记录日志
                updateProgressText(seekTitleView, seekProgressView, seekBar.getProgress(), true);
                LogUtil.logDebugDefault("onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The hint bubble is hidden when the drag ends; a pending debounced progress job
                // is not cancelled here.
                onSeekTouchChanged(false);
                // 停止拖动时隐藏提示布局
                seekLayView.setVisibility(View.GONE);
                LogUtil.logDebugDefault("onStopTrackingTouch");
            }
        });

        // 设置滑动条的初始进度
        brightnessBar.setProgress(getCurrentFontIndex());

        // 绑定上一章按钮的点击事件
        bottom.findViewById(R.id.previous_one).setOnClickListener(v -> {
            LogUtil.logInfoDefault("点击上一章");
            // 计算上一章的进度，并更新滑动条
            int i = brightnessBar.getProgress() - 1;
            // Moves back one step only inside 0..max, but onChapterNav(true) is still called at
            // the edge. At progress 0, i is -1, so the bar stays put while the hook still runs.
            if (i >= 0 && i <= brightnessBar.getMax()) {
                brightnessBar.setProgress(i);
            }
            // 执行上一章的操作
            onChapterNav(true);
        });

        // 绑定下一章按钮的点击事件
        bottom.findViewById(R.id.next_one).setOnClickListener(v -> {
            LogUtil.logInfoDefault("点击下一章");
            // 计算下一章的进度，并更新滑动条
            int i = brightnessBar.getProgress() + 1;
            // Same bound check for the forward step. At progress == max the bar does not move, yet
            // onChapterNav(false) is still called.
            if (i >= 0 && i <= brightnessBar.getMax()) {
                brightnessBar.setProgress(i);
            }
            // 执行下一章的操作
            onChapterNav(false);
        });
    }

    /**
     * Does nothing in this class; the seek listener calls it with true on touch start and false on
     * touch end.
     */
    public void onSeekTouchChanged(boolean startTouch) {
    }

    /**
     * 更新进度文本视图和标题文本视图
     *
     * @param seekTitleView    标题文本视图，用于显示章节名称
     * @param seekProgressView 进度文本视图，用于显示进度的百分比
     * @param progress         当前进度值
     * @param fromUser         是否是由用户操作触发的进度变化
     */
    public void updateProgressText(TextView seekTitleView, TextView seekProgressView, int progress, boolean fromUser) {
        // Returns silently for indexes outside 0..pageCount-1, leaving both texts unchanged.
        int max = getPageCount();
        if (progress < 0 || progress >= max) {
            return;
        }

        int chapter = progress;
        // The percentage is index / pageCount, truncated: index 3 of 10 gives 0.3 → 30%, and the
        // last index 9 gives 90%. The value never reaches 100% because progress is always below
        // max.
        float progressF = chapter * 1.0f / max;
        int progressInt = (int) (progressF * 100);
        seekProgressView.setText(String.format(Locale.getDefault(), "%d%%", progressInt));
        seekTitleView.setText(getChapterNameAt(progress));
    }

    /**
     * Debounces seek changes: a new value cancels the previous pending job, so only the last value
     * within 200 ms is handled. Dragging 3→4→5 quickly runs the job only for 5.
     */
    public void changeChapterProgress(final int currChapter) {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            // 取消之前的订阅
            progressSubscription.dispose();
        }
        // If the requested index equals getCurrentFontIndex(), the earlier job has still been
        // disposed above, and nothing new is scheduled.
        final int finalCurrChapter = getCurrentFontIndex();
        if (currChapter == finalCurrChapter) {
            // 如果目标章节与当前章节相同，不进行后续操作
            return;
        }
        // An empty Completable delayed 200 ms, then observed on the main thread, because the
        // callback touches the SeekBar.
        progressSubscription = Completable.complete()
                .delay(200L, TimeUnit.MILLISECONDS) // 设置延迟时间
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() { // 设置完成回调
                    @Override
                    public void run() {
                        // getChapterProgress maps the requested index to the position the bar
                        // should show. setProgress is applied only when the two differ, and it
                        // re-enters the seek listener with fromUser false, which calls
                        // changeChapterProgress again with the new value.
                        LogUtil.logDebugDefault("  change chapter progress = " + currChapter);
                        // 获取目标章节对应的实际进度
                        int actualProgress = getChapterProgress(currChapter);
                        // 更新SeekBar的进度
                        if (brightnessBar != null && currChapter != actualProgress) {
                            brightnessBar.setProgress(actualProgress);
                        }
                    }
                }, new Consumer<Throwable>() { // 设置错误回调
                    // Errors from the delayed job are only logged; the bar keeps whatever position
                    // it had.
                    @Override
                    public void accept(Throwable throwable) {
                        // 错误处理，记录错误信息
                        LogUtil.logErrorDefault("fail to change chapter error = " + throwable);
                    }
                });
    }

    /**
     * Returns -1 in this class; the delayed job in changeChapterProgress compares the requested
     * index against this value.
     */
    public int getChapterProgress(int currChapter) {
        return -1;
    }

    /**
     * Does nothing in this class; called after the previous/next buttons adjust the seek bar, with
     * true for previous.
     */
    public void onChapterNav(boolean isPrev) {
    }

    /**
     * Uses the same theme-id mapping as getCatalogIcon, with ids 1 and unknown falling back to
     * white.
     */
    public Drawable getDayNightIcon(Context context) {
        Drawable drawable;
        int themeMode = getThemeId();
        switch (themeMode) {
            case 2: // 黄色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_night_yellow);
                break;
            case 3: // 绿色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_night_green);
                break;
            case 4: // 蓝色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_night_blue);
                break;
            case 5: // 黑色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_night_black);
                break;
            default: // 白色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_night_white);
                break;
        }
        return drawable;
    }

    /**
     * Same theme mapping as the other icon getters, choosing the settings-button drawable.
     */
    public Drawable getSettingsIcon(Context context) {
        Drawable drawable;
        int themeMode = getThemeId();
        switch (themeMode) {
            case 2: // 黄色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_settings_yellow);
                break;
            case 3: // 绿色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_settings_green);
                break;
            case 4: // 蓝色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_settings_blue);
                break;
            case 5: // 黑色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_settings_black);
                break;
            default: // 白色
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_settings_white);
                break;
        }
        return drawable;
    }

    @Override
    public void handleMsg(Message msg) {
        // Other message codes are ignored. The null check covers a message arriving when
        // bindTopLayout never assigned the view.
        if (msg.what == MSG_WHAT_IS_COLLECTED) {
            if (addBookshelfView != null) {
                addBookshelfView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据当前的主题模式获取相应的翻页模式背景。
     *
     * @param context 上下文，用于获取资源和创建Drawable。
     * @return 返回适用于当前主题模式的翻页模式背景Drawable。
     */
    public Drawable getPageTurningBackground(Context context) {
        // A new drawable is fetched for each call, so every page-mode child in
        // updatePageTurningModes gets its own background instance.
        Drawable drawable;
        int themeMode = getThemeId();
        // 根据不同的主题模式，设置不同的背景资源
        switch (themeMode) {
            case 2: // 黄色
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_page_turning_mode_yellow);
                break;
            case 3: // 绿色
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_page_turning_mode_green);
                break;
            case 4: // 蓝色
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_page_turning_mode_blue);
                break;
            case 5: // 黑色
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_page_turning_mode_black);
                break;
            default: // 包括白色
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_page_turning_mode_white);
                break;
        }
        return drawable;
    }

    /**
     * Marks the child whose id matches the configured page-turning mode as selected, and disables
     * and dims every child when the mode is locked.
     */
    public void updatePageTurningModes() {
        // 获取当前设置为选择状态的翻页模式
        int selected = this.readerConfig.getConfig().getPageTurningMode();
        int page = R.id.page_turning_mode_simulation;

        // 根据当前翻页模式设置选择状态的视图ID
        switch (selected) {
            // Modes 2–4 map to their own button ids. Mode 1 and any unknown value keep the
            // simulation button selected.
            case 2: // 滑动
                page = R.id.page_turning_mode_sliding;
                break;
            case 3: // 平移
                page = R.id.page_turning_mode_translation;
                break;
            case 4: // 上下
                page = R.id.page_turning_mode_up_down;
                break;
            case 1: // 仿真
            default:
                break;
        }

        // 获取是否启用翻页模式的标志
        boolean enabledPageMode = !this.readerConfig.getConfig().isPageTurningModeLocked();

        // 获取包含翻页模式选择的视图组
        ViewGroup pageModeLayout = settingLayout.findViewById(R.id.page_turning_group);
        // Walks every direct child of page_turning_group. A child whose id matches none of the
        // four mode ids is never selected but still gets the background, enabled state and alpha.
        for (int i = 0; i < pageModeLayout.getChildCount(); i++) {
            View child = pageModeLayout.getChildAt(i);
            // 设置子视图的背景为适当的翻页模式背景
            ViewCompat.setBackground(child, getPageTurningBackground(child.getContext()));
            // 设置子视图的选择状态
            child.setSelected(child.getId() == page);
            // 根据是否启用翻页模式设置子视图的启用状态
            child.setEnabled(enabledPageMode);

            // Locked modes are shown at half opacity as well as disabled, so the lock is visible
            // and the buttons ignore clicks.
            float alphaValue = enabledPageMode ? 1.0f : 0.5f;
            child.setAlpha(alphaValue);
        }
    }

    /**
     * 绑定设置视图中的护眼布局中的事件和样式
     * 此方法主要用于处理护眼模式的开关，以及在用户点击护眼按钮时更新相关UI元素的状态
     *
     * @param settingLayout 设置布局的根视图，用于在其中查找护眼布局
     */
    public void bindEyeProtection(View settingLayout) {
        // 获取护眼布局ViewGroup
        ViewGroup bindEyeProtectionLayout = settingLayout.findViewById(R.id.layout_eye_protection);
        // Repeats the styling done by setupEyeProtection, then adds the toggle listener, so the
        // row looks right even before applyTheme runs.
        settingLayout.findViewById(R.id.line_eye_protection).setBackgroundColor(getFontColor());

        // 获取护眼布局中的ImageView对象，用于显示护眼模式的图标
        ImageView eyeProtData = bindEyeProtectionLayout.findViewById(R.id.iv_eye_protection);

        // 设置初始状态下的护眼图标
        eyeProtData.setImageDrawable(getEyeIcon());

        // 设置护眼布局的点击事件监听器
        bindEyeProtectionLayout.setOnClickListener(v -> {
            // 更新护眼模式的状态（开启或关闭）
            setEyeProtectionEnabled(!isEyeProtectionEnabled());

            // 根据新的护眼模式状态，更新护眼图标
            eyeProtData.setImageDrawable(getEyeIcon());
        });
    }

    /**
     * 根据护眼模式状态和当前主题模式获取护眼图标
     */
    public Drawable getEyeIcon() {
        // The icon depends on two inputs: the eye-protection flag picks open or closed, and the
        // theme id picks the color. For example, theme 3 with protection on gives the green open
        // icon.
        boolean eyeProtectionOn = this.readerConfig.getConfig().isEyeProtectionOn();
        int drawableRes;
        switch (getThemeId()) {
            case 2: // 黄色
                drawableRes = eyeProtectionOn ? R.drawable.reader_eye_open_yellow : R.drawable.reader_eye_close_yellow;
                break;
            case 3: // 绿色
                drawableRes = eyeProtectionOn ? R.drawable.reader_eye_open_green : R.drawable.reader_eye_close_green;
                break;
            case 4: // 蓝色
                drawableRes = eyeProtectionOn ? R.drawable.reader_eye_open_blue : R.drawable.reader_eye_close_blue;
                break;
            case 5: // 黑色
                drawableRes = eyeProtectionOn ? R.drawable.reader_eye_open_black : R.drawable.reader_eye_close_black;
                break;
            default: // 白色
                drawableRes = eyeProtectionOn ? R.drawable.reader_eye_open_white : R.drawable.reader_eye_close_white;
                break;
        }
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }


    /**
     * Both the back button and the book title call onBackPressed, which dismisses the dialog and
     * forwards back to the owning activity.
     */
    public void bindTopLayout(ViewGroup topLayout) {

        topLayout.findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        TextView titleView = topLayout.findViewById(R.id.book_name);
        titleView.setText(getBookName());
        titleView.setOnClickListener(v -> onBackPressed());

        addBookshelfView = topLayout.findViewById(R.id.add_bookshelf);

        // 设置加入书架按钮的可见性，已收藏的书籍隐藏该按钮
        if (book instanceof BookData) {
            // Favorited books hide the button at once. For books that are not BookData, no
            // favorite listener is attached and the button keeps its layout visibility.
            addBookshelfView.setVisibility(((BookData) book).getStory().isFavorite() ? View.GONE : View.VISIBLE);
            addBookshelfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the favorite request for this book id. The IApiCallback's onApiSuccess
                    // and onApiFailure cast the payload to BaseRsp and forward to the local
                    // onSuccess and onFailure.
                    BookRepository.INSTANCE.setFavorite(book.getBookId(), true, new IApiCallback() {
                        public void onFailure(DJXError djxError, @Nullable BaseRsp baseRsp) {
                            ToastUtil.show(HostContext.getContext(), "收藏失败，请稍后重试");
                            LG.w(TAG, "book shelf fail, msg=" + djxError.msg);
                        }

                        public void onSuccess(BaseRsp baseRsp) {
                            ToastUtil.show(HostContext.getContext(), "收藏成功");
                            ((BookData) book).getStory().setFavorite(true);
                            // The local story is marked favorite before the message is posted.
                            // Hiding the button goes through the main-looper handler, because the
                            // callback thread is not fixed here.
                            handler.sendEmptyMessage(MSG_WHAT_IS_COLLECTED);
                        }

                        @Override
                        public void onApiFailure(DJXError djxError, @Nullable Object data) {
                            onFailure(djxError, (BaseRsp) data);
                        }

                        @Override
                        public void onApiSuccess(Object data) {
                            onSuccess((BaseRsp) data);
                        }
                    });
                }
            });
        }
    }

    /**
     * 应用返回图标和更多按钮的图标到顶部布局
     *
     * @param topLayout 顶部布局的视图组
     */
    public void applyBackAndMoreIcons(View topLayout) {
        ((ImageView) topLayout.findViewById(R.id.back_button)).setImageDrawable(getBackIcon(getContext()));
        ((ImageButton) topLayout.findViewById(R.id.more_button)).setImageDrawable(getMoreIcon(getContext()));
    }

    /**
     * 获取返回按钮的图标Drawable
     * 根据当前的主题模式（默认、黄色、绿色、蓝色、黑色）返回相应的返回图标
     *
     * @param context 当前的Context，用于获取Drawable资源
     * @return 根据主题返回的返回图标Drawable
     */
    public Drawable getBackIcon(Context context) {
        // Same theme mapping as the other getters: 2 yellow, 3 green, 4 blue, 5 black, anything
        // else white.
        Drawable drawable;

        int themeMode = getThemeId();
        switch (themeMode) {
            case 2:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_yellow);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_green);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_blue);
                break;
            case 5:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_black);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_back_white);
                break;
        }
        return drawable;
    }


    /**
     * 设置并应用阅读器的主题样式
     * 此方法负责更新阅读器界面的背景、文字颜色、图标等，以反映当前选定的主题
     */
    public void applyTheme() {

        // prepareTheme runs first so that getBackgroundColor, getFontColor and getMenuColor below
        // read values for the current theme.
        prepareTheme();

        // 获取当前背景、文字和菜单的颜色
        final int backgroundColor = getBackgroundColor(); // 背景颜色
        final int textColor = getFontColor(); // 文字颜色
        final int menuColor = getMenuColor(); // 菜单颜色

        // 查找底部布局中的菜单布局
        View bottomMenuLayout = bottomLayout.findViewById(R.id.menu_layout);

        // 应用背景颜色到顶部布局、底部菜单布局和设置布局
        topLayout.setBackgroundColor(backgroundColor);
        // All three containers share the same background color; the bottom bar's color goes on its
        // inner menu_layout rather than on bottomLayout itself.
        bottomMenuLayout.setBackgroundColor(backgroundColor);
        settingLayout.setBackgroundColor(backgroundColor);

        // 设置顶部布局中的文字颜色
        setTextColorById(topLayout, R.id.book_name, textColor);
        setTextColorById(topLayout, R.id.add_bookshelf, textColor);
        applyBackAndMoreIcons(topLayout);

        // 设置底部布局中的文字和按钮颜色
        setTextColorById(bottomLayout, R.id.catalog, menuColor);
        setTextColorById(bottomLayout, R.id.day_mode, menuColor);
        setTextColorById(bottomLayout, R.id.setting, menuColor);
        applyBottomIcons(bottomLayout);

        // 设置设置布局中的文字、背景和按钮颜色
        setTextColorById(settingLayout, R.id.screen_brightness, textColor);
        setTextColorById(settingLayout, R.id.text_size_name, textColor);
        setTextColorById(settingLayout, R.id.background, textColor);
        setTextColorById(settingLayout, R.id.page_turning_mode, textColor);
        setTextColorById(settingLayout, R.id.page_turning_mode_simulation, textColor);
        setTextColorById(settingLayout, R.id.page_turning_mode_sliding, textColor);
        setTextColorById(settingLayout, R.id.page_turning_mode_translation, textColor);
        setTextColorById(settingLayout, R.id.page_turning_mode_up_down, textColor);
        setTextColorById(settingLayout, R.id.enter_more_settings, textColor);
        // The divider line under the more-settings entry takes the text color as its background;
        // setBackgroundById skips it if the id is absent.
        setBackgroundById(settingLayout, R.id.line_more_settings, textColor);

        // 配置亮度滑动条的进度显示和拖动效果
        SeekBar seekBar = settingLayout.findViewById(R.id.seekbar_brightness);
        // The old progress drawable's bounds are captured before it is replaced and applied to the
        // new one, so the new drawable keeps the same bounds as the one it replaces.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setThumb(getThumbDrawable());
        seekBar.setProgressDrawable(getProgressDrawable());
        seekBar.getProgressDrawable().setBounds(bounds);

        // 设置护眼布局中的图标和文字颜色
        setupEyeProtection(settingLayout);

        // 设置文字大小调整按钮的颜色
        int tint = getThemeChangeColor();
        ImageView textSizeMinus = settingLayout.findViewById(R.id.text_size_minus);
        ImageView textSizePlus = settingLayout.findViewById(R.id.text_size_plus);
        // An alpha of 255 makes the button backgrounds fully opaque in the theme's change color;
        // tintBackground only acts when the background is a GradientDrawable.
        tintBackground(textSizeMinus, 255, tint);
        tintBackground(textSizePlus, 255, tint);
        // Tints the +/- icons with the font color and wraps them in enabled/disabled state lists,
        // so the enabled flags set by updateTextSizeButtons choose the grey variants.
        tintTextSizeIcon(textSizeMinus, textColor);
        tintTextSizeIcon(textSizePlus, textColor);

        // 配置进度条的进度显示和拖动效果
        SeekBar progressSeekBar = bottomLayout.findViewById(R.id.seek_bar);
        Rect progressBounds = progressSeekBar.getProgressDrawable().getBounds();
        progressSeekBar.setThumb(getThumbDrawable());
        progressSeekBar.setProgressDrawable(getProgressDrawable());
        progressSeekBar.getProgressDrawable().setBounds(progressBounds);

        // 更新主题选择后的视图状态
        updateThemeSelection();
        // Refreshes the selected theme swatch and the page-mode buttons, whose backgrounds also
        // depend on the theme id.
        updatePageTurningModes();

        // 设置底部视图组中的子视图颜色和资源
        View container = findViewById(R.id.bottom_container);
        // For each direct TextView child of bottom_container, the top compound drawable is tinted
        // with the font color; children without a top drawable are left as they are.
        for (int i = 0; i < ((ViewGroup) container).getChildCount(); ++i) {
            View view = ((ViewGroup) container).getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Drawable[] drawable = textView.getCompoundDrawables();
                Drawable resource = drawable[1];
                if (resource != null) {
                    // mutate() stops the tint from reaching other users of the same drawable
                    // resource, and wrap() lets DrawableCompat apply the tint on older platform
                    // versions.
                    resource = DrawableCompat.wrap(resource.mutate());
                    DrawableCompat.setTint(resource, textColor);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                }
            }
        }
        // The embedded custom view receives only the background color; it must derive any other
        // styling itself.
        if (menuView != null) {
            menuView.updateByTheme(backgroundColor);
        }
    }


    /**
     * 显示对话框，并在显示后通知自定义菜单视图
     */
    @Override
    public void show() {
        // The custom view is notified after the dialog is shown and, in dismiss, before it is
        // dismissed, so it is attached and visible during both callbacks.
        super.show();
        if (menuView != null) {
            menuView.onMenuDialogShow();
        }
    }

    @Override
    public void dismiss() {
        if (menuView != null) {
            menuView.onMenuDialogHide();
        }
        super.dismiss();
    }
    // 计算字体大小的可减小和可增加状态

    public boolean canDecreaseFontSize() {
        ReaderConfig readerConfig = this.readerConfig.getConfig();
        int currFontSize = readerConfig.getParaTextSize();
        int minFontSize = readerConfig.getMinTextSize();
        int unitFontSize = readerConfig.getTextSizeStep();
        // Allowed only if one full step stays at or above the minimum. With size 20, min 14 and
        // step 2 it returns true (18 ≥ 14); with size 15 it returns false, because 13 < 14 even
        // though 15 > 14.
        return currFontSize > minFontSize && currFontSize - unitFontSize >= minFontSize;
    }

    public boolean canIncreaseFontSize() {
        ReaderConfig readerConfig = this.readerConfig.getConfig();
        int currFontSize = readerConfig.getParaTextSize();
        int maxFontSize = readerConfig.getMaxTextSize();
        int unitFontSize = readerConfig.getTextSizeStep();
        // The mirror rule for growing: with size 30, max 32 and step 4 it returns false, since 34
        // > 32, even though 30 is still below the max.
        return currFontSize < maxFontSize && currFontSize + unitFontSize <= maxFontSize;
    }

    // 更新文本大小按钮的启用状态

    public void updateTextSizeButtons(ImageView minusButton, ImageView plusButton) {
        // The disabled state also switches the icons to their disabled drawables, through the
        // state lists built in tintTextSizeIcon.
        minusButton.setEnabled(canDecreaseFontSize());
        plusButton.setEnabled(canIncreaseFontSize());
    }

    // 设置文本大小调整按钮、亮度、护眼、翻页模式和主题的监听器

    public void bindSettingLayout() {
        ImageView minusButton = settingLayout.findViewById(R.id.text_size_minus);
        ImageView plusButton = settingLayout.findViewById(R.id.text_size_plus);

        // 初始化按钮状态
        updateTextSizeButtons(minusButton, plusButton);

        // 字体大小减小按钮的点击事件
        minusButton.setOnClickListener(v -> {
            // On minus, the buttons are refreshed before the hook runs; on plus (below), the hook
            // runs first. Both orders read the config after adjustTextSize has changed it.
            adjustTextSize(false);
            updateTextSizeButtons(minusButton, plusButton);
            onFontSizeChanged(false);
        });

        // 字体大小增大按钮的点击事件
        plusButton.setOnClickListener(v -> {
            adjustTextSize(true);
            onFontSizeChanged(true);
            updateTextSizeButtons(minusButton, plusButton);
        });

        // 亮度调节滑块设置
        SeekBar seekBar = settingLayout.findViewById(R.id.seekbar_brightness);
        // The starting brightness is set before the listener is attached, so opening the menu does
        // not trigger setBrightness.
        seekBar.setProgress(ReaderUtils.getBrightness(getOwnerActivity()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change, including each drag step, applies the brightness to the window at
                // once; it is saved to the config only when the drag ends.
                ReaderUtils.setBrightness(i, getOwnerActivity());
                LogUtil.logDebugDefault("reader brightness change: %d", i);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebugDefault("reader brightness stop changing");
                // Persists the final slider value through the reader config only on touch release,
                // so intermediate drag values are not saved.
                NovReaderMenuDialog.this.readerConfig.getConfig().saveBrightness(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.logDebugDefault("reader brightness start changing");
            }
        });

        // 眼睛保护布局的显示
        bindEyeProtection(settingLayout);

        // 翻页模式
        View modeSimulation = settingLayout.findViewById(R.id.page_turning_mode_simulation);
        // Mode numbers 1–4 here match the ids used by updatePageTurningModes to mark the selected
        // button.
        modeSimulation.setOnClickListener(pageModeClick(1));
        View modeSliding = settingLayout.findViewById(R.id.page_turning_mode_sliding);
        modeSliding.setOnClickListener(pageModeClick(2));
        View modeTranslation = settingLayout.findViewById(R.id.page_turning_mode_translation);
        modeTranslation.setOnClickListener(pageModeClick(3));

        View modeUpDown = settingLayout.findViewById(R.id.page_turning_mode_up_down);
        modeUpDown.setOnClickListener(pageModeClick(4));

        // 隐藏更多设置按钮
        View lastSettingTextView = settingLayout.findViewById(R.id.enter_more_settings);
        // The more-settings entry is always hidden, although applyTheme still colors it.
        hideView(lastSettingTextView);

        // 主题
        View themeWhite = settingLayout.findViewById(R.id.theme_white);
        // Theme ids 1–5 here match the switches in every theme getter and in updateThemeSelection.
        themeWhite.setOnClickListener(themeClick(1));
        View themeYellow = settingLayout.findViewById(R.id.theme_yellow);
        themeYellow.setOnClickListener(themeClick(2));
        View themeGreen = settingLayout.findViewById(R.id.theme_green);
        themeGreen.setOnClickListener(themeClick(3));
        View themeBlue = settingLayout.findViewById(R.id.theme_blue);
        themeBlue.setOnClickListener(themeClick(4));
        View themeBlack = settingLayout.findViewById(R.id.theme_black);
        themeBlack.setOnClickListener(themeClick(5));
    }

    /**
     * 隐藏指定的视图
     *
     * @param target 需要隐藏的视图
     */
    public void hideView(View target) {
        // 设置目标视图的可见性为GONE，即视图在布局中不占空间
        target.setVisibility(View.GONE);
    }

    // 字体大小调整后的回调方法
    public void onFontSizeChanged(boolean increase) {
    }

    // 创建翻页模式点击监听器
    public View.OnClickListener pageModeClick(int mode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the mode that is already active does nothing, so changePageTurningMode
                // runs only for a real change.
                if (mode == getPageTurningMode()) {
                    return;
                }
                changePageTurningMode(mode);
            }
        };
    }

    // 创建主题点击监听器
    public View.OnClickListener themeClick(int mode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-selecting the current theme is ignored. Otherwise the theme is applied and
                // then the onThemeSelected hook receives the new id.
                if (mode == getThemeId()) {
                    return;
                }
                applyTheme(mode);
                onThemeSelected(mode);
            }
        };
    }

    // 主题选择后的回调方法

    public void onThemeSelected(int mode) {
    }

    // 昼夜模式切换后的回调方法

    public void onThemeModeChanged(boolean isDay) {
    }

    // 加载更多设置的动画

    public Animation loadSlideAnimation() {
        // Loaded from the slide-from-bottom animation resource; showMoreSettings caches the
        // result, so this runs once per dialog.
        return AnimationUtils.loadAnimation(getContext(), R.anim.reader_lib_slide_bottom_in);
    }

    @Override
    public void onBackPressed() {
        Activity activity;
        // Falls back to searching the context for an Activity when no owner activity is set. If
        // none is found, the press is ignored and the dialog stays open.
        if (getOwnerActivity() == null) {
            activity = ReaderUtils.findActivity(getContext());
        } else {
            activity = getOwnerActivity();
        }
        if (activity != null) {
            ReaderUtils.dismissDialog(NovReaderMenuDialog.this);
            // The dialog is dismissed first, so the activity handles back as if the menu were
            // already gone.
            activity.onBackPressed();
        }
    }

    @Override
    public int getLayoutResId() {
        // The base dialog inflates this layout; every findViewById in this class expects its ids
        // to be present.
        return R.layout.reader_lib_menu_dialog_content;
    }

    // 重新应用主题

    @Override
    public void onThemeChanged() {
        // A theme change reported to the dialog repaints every area through the full applyTheme
        // pass.
        applyTheme();
    }

    // 更新翻页模式显示

    @Override
    public void onPageTurnModeChanged() {
        // Re-reads the configured mode and lock state; the constructor also calls this once after
        // applying the theme.
        updatePageTurningModes();
    }


    @ColorInt
    public int getThemeChangeColor() {
        // Color for the font-size button backgrounds, chosen by the same theme mapping with white
        // as the fallback.
        int color;
        Context context = getContext();
        switch (getThemeId()) {
            case 2:
                color = ContextCompat.getColor(context, R.color.nov_reader_yellow_theme_change_color);
                break;
            case 4:
                color = ContextCompat.getColor(context, R.color.nov_reader_blue_theme_change_color);
                break;
            case 3:
                color = ContextCompat.getColor(context, R.color.nov_reader_green_theme_change_color);
                break;
            case 5:
                color = ContextCompat.getColor(context, R.color.nov_reader_black_theme_change_color);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.nov_reader_white_theme_change_color);
                break;
        }
        return color;
    }

    // 获取进度条的Drawable

    public Drawable getProgressDrawable() {
        // A fresh drawable on each call, so the brightness and chapter seek bars in applyTheme do
        // not share one progress drawable instance.
        Context context = getContext();
        Drawable progressDrawable;
        switch (getThemeId()) {
            case 2:
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_yellow);
                break;
            case 4:
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_blue);
                break;
            case 3:
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_green);
                break;
            case 5:
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_black);
                break;
            default:
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_progress_white);
                break;
        }
        return progressDrawable;
    }

    // 获取拖动块的Drawable

    public Drawable getThumbDrawable() {
        Context context = getContext();
        Drawable thumbDrawable;
        switch (getThemeId()) {
            case 2:
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_thumb_yellow);
                break;
            case 4:
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_thumb_blue);
                break;
            case 3:
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_thumb_green);
                break;
            case 5:
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_thumb_black);
                break;
            default:
                thumbDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_thumb_white);
                break;
        }
        return thumbDrawable;
    }

    // 获取菜单项的颜色

    @ColorInt
    public int getMenuColor() {
        // Used by applyTheme for the bottom bar's button text colors, while the top bar and
        // settings panel use the font color.
        int menuColor;
        Context context = getContext();
        switch (getThemeId()) {
            case 2:
                menuColor = ContextCompat.getColor(context, R.color.nov_reader_yellow_theme_menu_color);
                break;
            case 4:
                menuColor = ContextCompat.getColor(context, R.color.nov_reader_blue_theme_menu_color);
                break;
            case 3:
                menuColor = ContextCompat.getColor(context, R.color.nov_reader_green_theme_menu_color);
                break;
            case 5:
                menuColor = ContextCompat.getColor(context, R.color.nov_reader_black_theme_menu_color);
                break;
            default:
                menuColor = ContextCompat.getColor(context, R.color.nov_reader_white_theme_menu_color);
                break;
        }
        return menuColor;
    }

    /**
     * 为给定的视图设置背景色和透明度
     *
     * @param view 需要设置背景色的视图
     */
    public void tintBackground(View view, int alpha, @ColorInt int color) {
        // 检查背景是否为GradientDrawable类型，只有这种类型才能设置背景色
        if (view.getBackground() instanceof GradientDrawable) {
            // 获取背景并调用mutate，避免影响共享同一资源的其他地方
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
            // 设置背景色
            drawable.setColor(color);
            // 设置背景的透明度
            drawable.setAlpha(alpha);
            // 应用修改后的背景
            ViewCompat.setBackground(view, drawable);
        }
    }

    /**
     * Does nothing when the ImageView has no drawable. Only the minus and plus ids get a state
     * list; for any other id the tint is computed but not set on the view.
     */
    public void tintTextSizeIcon(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable mutateDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(mutateDrawable, color);
        if (imageView.getId() == R.id.text_size_minus) {
            StateListDrawable stateListDrawable = createStateDrawable(mutateDrawable, ContextCompat.getDrawable(getContext(), R.drawable.icon_a_minus_disabled));
            imageView.setImageDrawable(stateListDrawable);
        } else if (imageView.getId() == R.id.text_size_plus) {
            StateListDrawable stateListDrawable = createStateDrawable(mutateDrawable, ContextCompat.getDrawable(getContext(), R.drawable.icon_a_plus_disabled));
            imageView.setImageDrawable(stateListDrawable);
        }
    }

    /**
     * A StateListDrawable picks the first matching entry, so the enabled entry comes first and the
     * not-enabled one (negative attribute) covers everything else.
     */
    public StateListDrawable createStateDrawable(Drawable enabled, Drawable disabled) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabled);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        return stateListDrawable;
    }

    /**
     * A missing view is skipped instead of failing, unlike setTextColorById, which also tolerates
     * ids that are not TextViews.
     */
    public void setBackgroundById(View parent, @IdRes int viewId, @ColorInt int color) {
        View view = parent.findViewById(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Maps the theme id to its swatch id, with 1 and unknown ids selecting white, then marks
     * exactly that child of theme_group as selected.
     */
    public void updateThemeSelection() {
        int selected;
        switch (getThemeId()) {
            case 5:
                selected = R.id.theme_black;
                break;
            case 4:
                selected = R.id.theme_blue;
                break;
            case 3:
                selected = R.id.theme_green;
                break;
            case 2:
                selected = R.id.theme_yellow;
                break;
            default:
                selected = R.id.theme_white;
                break;
        }
        // 获取包含主题选择的视图组
        ViewGroup themeSelectLayout = settingLayout.findViewById(R.id.theme_group);
        for (int i = 0; i < themeSelectLayout.getChildCount(); i++) {
            View child = themeSelectLayout.getChildAt(i);
            child.setSelected(child.getId() == selected);
        }
    }

    /**
     * Does nothing in this class; the catalog button's listener logs the click and then calls it.
     */
    public void onCatalogClick(View view) {
    }
}
