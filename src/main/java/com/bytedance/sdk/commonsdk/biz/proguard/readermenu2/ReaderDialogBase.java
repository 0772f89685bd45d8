/*
 * Base for the reader's menu dialogs: a full-screen dialog tied to a ReaderClient, whose config,
 * catalog and frame controller it reads and writes on behalf of subclasses. It listens for the
 * reader library's theme and page-turn-mode broadcasts, forwards them to the abstract
 * onThemeChanged and onPageTurnModeChanged, and stops listening when dismissed. Changes such as
 * text size and page-turn mode are written to the config first and then broadcast. show and
 * dismiss catch and print any exception instead of throwing it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.readerutil.ReaderUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.djx.proguard2.page.IndexData;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.nov.novsdk_core.R;
import com.dragon.reader.lib.util.AbstractReceiver;

/**
 * 阅读器 - 菜单栏 dialog
 */
public abstract class ReaderDialogBase extends Dialog {
    /**
     * Despite its name this holds the ReaderClient. Every getter below goes through it, so it must
     * be set before any of them runs.
     */
    public ReaderClient readerConfig;
    public AbstractReceiver themeReceiver;
    /**
     * The caller's listener. It is kept here because setOnDismissListener is overridden to store
     * it without replacing the internal dismiss handler.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public ReaderDialogBase(@NonNull Activity activity, ReaderClient readerClient) {
        super(activity, R.style.ReaderLibMenuDialog);
        setOwnerActivity(activity);
        readerConfig = readerClient;
        // getLayoutResId is abstract and runs inside this constructor, before the subclass's own
        // field initialisers. It must therefore not depend on subclass fields.
        setContentView(getLayoutResId());

        // Turns the two reader-library actions into the abstract hooks and ignores any other
        // action.
        themeReceiver = new AbstractReceiver(activity) {
            @Override
            public void d(@NonNull Context context, @NonNull Intent intent, @NonNull String action) {
                LogUtil.logInfoDefault("阅读器菜单收到通知 action = %s", action);
                switch (action) {
                    case "reader_lib_theme_changed":
                        onThemeChanged();
                        break;
                    case "reader_lib_action_page_turn_mode_changed":
                        onPageTurnModeChanged();
                        break;
                }
            }
        };
        // Subscribes the receiver to the theme action and the page-turn-mode action.
        themeReceiver.e("reader_lib_theme_changed", "reader_lib_action_page_turn_mode_changed");

        matchWindowSize();
        // Installed through super because the overridden setOnDismissListener only stores the
        // caller's listener. On dismiss, the caller's listener runs first, then the receiver's c()
        // is called, and the handler removes itself.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                themeReceiver.c();
                ReaderDialogBase.super.setOnDismissListener(null);
            }
        });
    }

    @Override
    public void dismiss() {
        // Any exception is printed and not rethrown. The log line runs only after a successful
        // dismiss.
        try {
            super.dismiss();
            LogUtil.logOperation("菜单栏消失.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // As with dismiss, a failing show is printed, not thrown.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 布局文件的资源id
     */
    public abstract int getLayoutResId();

    public abstract void onThemeChanged();

    public abstract void onPageTurnModeChanged();

    /**
     * 获取阅读器的主题id
     */
    public int getThemeId() {
        return readerConfig.getConfig().getTheme();
    }

    /**
     * 获取背景颜色
     */
    @ColorInt
    public int getBackgroundColor() {
        return readerConfig.getConfig().getBackgroundColor();
    }

    /**
     * 获取字体颜色
     */
    @ColorInt
    public int getFontColor() {
        return readerConfig.getConfig().getTextColor();
    }

    /**
     * 设置是否音量翻页
     */
    public void setVolumeKeyPaging(boolean volumeKeyPaging) {
        this.readerConfig.getConfig().setVolumeKeyPaging(volumeKeyPaging);
    }

    /**
     * 获取当前的章节标题列表的项数
     */
    public int getPageCount() {
        return readerConfig.getCatalog().getCount();
    }

    /**
     * 获取当前所在的章节索引
     */
    public int getCurrentFontIndex() {
        String chapterId = readerConfig.getFrameController().getCurrentChapter();
        return readerConfig.getCatalog().indexOfKey(chapterId);
    }

    /**
     * 获取章节标题
     */
    public CharSequence getChapterTitle() {
        return readerConfig.getFrameController().getDisplayPageData().getName();
    }

    /**
     * 获取相应位置的章节名
     */
    public String getChapterNameAt(int position) {
        IndexData indexData = readerConfig.getCatalog().getItem(position);
        // A position with no catalog item gives an empty name instead of null.
        return indexData == null ? "" : indexData.getName();
    }

    /**
     * 是否使用自动亮度
     */
    public boolean isAutoBrightness() {
        return readerConfig.getConfig().isAutoBrightness();
    }

    /**
     * 设置亮度
     */
    public void setBrightnessLevel(int level) {
        this.readerConfig.getConfig().setBrightnessLevel(level);
    }

    /**
     * 获取行间距
     */
    public int getLineSpacing() {
        return readerConfig.getConfig().getLineSpacing();
    }

    /**
     * 获取段间距
     */
    public int getParaSpacing() {
        return (int) readerConfig.getConfig().getParagraphSpacing();
    }

    /**
     * 应用主题
     *
     * @param themeId 主题id
     * @return 主题有变化时返回true，主题无变化时返回false
     */
    public boolean applyTheme(int themeId) {
        boolean result = false;
        // Setting the current theme again does nothing, so onThemeChanged is not called twice.
        if (getThemeId() != themeId) {
            readerConfig.getConfig().setTheme(themeId);
            onThemeChanged();
            result = true;
        }
        return result;
    }

    /**
     * 调整字号.
     *
     * @param bigger 调大字号还是调小字号
     */
    public void adjustTextSize(boolean bigger) {
        ReaderConfig config = readerConfig.getConfig();
        // One step up or down is applied to title and body sizes alike. With a step of 2, the
        // title goes from 30 to 32 and the body from 26 to 28.
        int displace = config.getTextSizeStep() * (bigger ? 1 : -1);
        int currentTitleSize = config.getTitleTextSize() + displace;
        int currentParaSize = config.getParaTextSize() + displace;
        int minSize = config.getMinTextSize();
        int maxSize = config.getMaxTextSize();
        // Only the title size is range-checked. When it goes out of range, the title is clamped
        // and the body is clamped to the range shifted by the title-body gap. Example: gap 4, min
        // 12, max 32, title 32 and body 28. Going bigger gives title 34, clamped to 32, and body
        // 30, clamped to 28, so the gap stays 4.
        if (currentTitleSize < minSize || currentTitleSize > maxSize) {
            LogUtil.logWarnDefault("标题字号超出范围: %d, 最小字号: %d, 最大字号: %d.",
                    currentTitleSize, minSize, maxSize);
            int titleParaSizeDisplace = config.getTitleTextSize() - config.getParaTextSize();
            currentTitleSize = MathUtils.clamp(currentTitleSize, minSize, maxSize);
            currentParaSize = MathUtils.clamp(currentParaSize,
                    minSize - titleParaSizeDisplace,
                    maxSize - titleParaSizeDisplace);
        }
        LogUtil.logOperation("增大字号: %s, 设置标题字号为: %d, 设置正文字号为: %d",
                bigger, currentTitleSize, currentParaSize);
        config.setTitleTextSize(currentTitleSize);
        config.setParaTextSize(currentParaSize);
        // The config is written first, then the new sizes are sent with the broadcast under
        // key_current_title_size and key_current_para_size.
        Intent intent = new Intent("reader_lib_action_text_size_changed");
        intent.putExtra("key_current_title_size", currentTitleSize);
        intent.putExtra("key_current_para_size", currentParaSize);
        ReaderUtils.sendBroadcast(readerConfig.getContext(), intent);
    }

    /**
     * 应用整个对话框的尺寸，使之充满屏幕
     */
    public void matchWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置窗口、状态栏及导航栏的样式
     */
    public void applyWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        Activity activity = getOwnerActivity();
        // Styling is skipped when the owner activity is missing, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ReaderUtils.setWindowColor(getWindow(), Color.BLACK, 200);
        // Theme 5 turns the light status bar off; every other theme keeps it on.
        ReaderUtils.setStatusBarLight(window, getThemeId() != 5);
        ReaderUtils.setNavigationBarColor(window, getBackgroundColor(), 255);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the owning activity is also finished. If no owner is
        // set, the activity is looked up from the dialog's context.
        super.onBackPressed();

        Activity activity;
        if (getOwnerActivity() == null) {
            activity = ReaderUtils.findActivity(getContext());
        } else {
            activity = getOwnerActivity();
        }
        if (activity != null) {
            ReaderUtils.dismissDialog(this);
            activity.finish();
        }
    }

    public String getBookName() {
        return readerConfig.getBookInfoProvider().getBookData().getTitle();
    }

    /** The day theme to go back to from the night theme (5). */
    public int getPreviousThemeMode() {
        return readerConfig.getConfig().getPreviousTheme();
    }

    public int getPageTurningMode() {
        return readerConfig.getConfig().getPageTurningMode();
    }

    /** Stores the page-turn mode and tells the reader and this menu. */
    public void changePageTurningMode(int mode) {
        readerConfig.getConfig().setPageTurnMode(mode);
        // The broadcast goes out after the config is stored, so receivers read the new mode.
        ReaderUtils.sendBroadcast(readerConfig.getContext(), new Intent("reader_lib_action_page_turn_mode_changed"));
    }

    /** The window follows the theme before the menu's colours are applied. */
    public void prepareTheme() {
        applyWindowStyle();
    }

    public boolean isEyeProtectionEnabled() {
        return readerConfig.getConfig().isEyeProtectionOn();
    }

    public void setEyeProtectionEnabled(boolean enabled) {
        readerConfig.getConfig().setEyeProtectionOn(enabled);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Only stores the listener; the dismiss handler installed in the constructor is what calls
        // it.
        this.dismissListener = listener;
    }
}
