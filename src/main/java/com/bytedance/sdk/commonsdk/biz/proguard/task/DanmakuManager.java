package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.danmakuview.DanmakuView;
import com.bytedance.sdk.commonsdk.biz.proguard.density.DensityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DimenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.o5.n;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.RichTextHelper;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.entity.DanmakuEntity;
import com.umeng.commonsdk.statistics.common.MLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/**
 * 弹幕中心
 */
public final class DanmakuManager {

    public Context appContext;
    public ArrayList<WeakReference<DanmakuView>> listeners;

    public DanmakuManager(Context context) {
        this.appContext = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    public void register(DanmakuView listener) {
        if (listener != null) {
            listener.clear();
        }
        if (listeners != null) {
            listeners.add(new WeakReference<DanmakuView>(listener));
        }
    }

    /**
     * 显示弹幕
     *
     * @param danmakuEntity 弹幕实体
     * @param isCommonType  true:使用第一个弹幕视图  false:有第二个弹幕视图时使用第二个
     */
    public void show(DanmakuEntity danmakuEntity, boolean isCommonType) {
        if (listeners == null) {
            return;
        }
        WeakReference<DanmakuView> reference = listeners.get(0);
        if (!isCommonType && listeners.size() > 1) {
            reference = listeners.get(1);
        }
        BadgeData data = buildItem(danmakuEntity);
        if (reference == null || data == null || null == reference.get()) {
            return;
        }
        reference.get().addDanmaku(data);
    }

    public final BadgeData buildItem(DanmakuEntity danmakuEntity) {

        final BadgeData badge = new BadgeData();
        badge.priority = 1;
        badge.setSpeed(50);
        badge.height = DensityUtils.dp2px(appContext, 30);
        if (danmakuEntity.getType() == 1) {
            int size = DensityUtils.dp2px(appContext, 24);
            badge.avatarWidth = size;
            badge.avatarHeight = size;
            GlideHelper.getAppManager(appContext).u()
                    .w0(size, size).q(danmakuEntity.getAvatar())
                    .j().m1(new n<Bitmap>() {
                @Override
                public void h(@NonNull Bitmap resource,
                        @Nullable com.bytedance.sdk.commonsdk.biz.proguard.p5.f<? super Bitmap> transition) {
                    badge.avatar = resource;
                }
            });
            int cumulative = danmakuEntity.getLevel();
            badge.levelIcon = toBitmap(ContextCompat.getDrawable(appContext, R.drawable.ic_level_stage_five));
            badge.levelIconWidth = DensityUtils.dp2px(appContext, 33);
            badge.levelIconHeight = DensityUtils.dp2px(appContext, 16);
            badge.levelIconMargin = DensityUtils.dp2px(appContext, 5);
            if (cumulative > 0 && cumulative < 100) {
                badge.levelText = "v" + cumulative;
                badge.levelTextColor = ContextCompat.getColor(appContext, com.kwad.sdk.R.color.white);
                badge.levelTextSize = DensityUtils.sp2px(appContext, 14);
            }
            String ai_withdraw = TaskService.getInstance().getSensitiveConfig().sensitive.ai_withdraw;
            String ai_unit = TaskService.getInstance().getSensitiveConfig().sensitive.ai_unit;

            String text = new StringBuilder("恭喜")
                    .append(danmakuEntity.getNickname())
                    .append(danmakuEntity.getLevel() > 1 ? "，累计" : "，成功").append(ai_withdraw)
                    .toString() + danmakuEntity.getAmount() + ai_unit;
            if (TaskService.getInstance().isQuizMode()) {
                Random random = new Random();
                int duijiu = random.nextInt(1000);
                text = new StringBuilder("恭喜")
                        .append(danmakuEntity.getNickname())
                        .append("，连续答对")
                        .append(duijiu)
                        .append("题")
                        .toString();
            }

            SpannableString spannableString = new SpannableString(text);
            int one_end = 2 + danmakuEntity.getNickname().length();
            if (spannableString.length() >= one_end) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.common_accent_color)), 2, one_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int two_start = 2 + danmakuEntity.getNickname().length() + 5;
            if (spannableString.length() >= two_start) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.common_accent_color)), two_start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            MLog.i("spannableString = " + spannableString);
            badge.textSize = DensityUtils.sp2px(appContext, 14);
            badge.textColor = ContextCompat.getColor(appContext, com.kwad.sdk.R.color.white);
            badge.textMargin = DensityUtils.dp2px(appContext, 5);
            badge.text = spannableString;
            badge.background = ContextCompat.getDrawable(appContext, R.drawable.corners_danmu);
            badge.paddingLeft = DensityUtils.dp2px(appContext, 15);
            badge.paddingTop = DensityUtils.dp2px(appContext, 3);
            badge.paddingBottom = DensityUtils.dp2px(appContext, 3);
            badge.paddingRight = DensityUtils.dp2px(appContext, 15);
            badge.hasBackground = true;
            badge.callback = DanmakuItemCallback.INSTANCE;
        } else {
            badge.textSize = DensityUtils.sp2px(appContext, 14);
            badge.textColor = ContextCompat.getColor(appContext, R.color.color_89f9df);
            badge.textMargin = DensityUtils.dp2px(appContext, 5);
            if (danmakuEntity.getRichText() != null) {
                badge.text = RichTextHelper.format(appContext, danmakuEntity.getRichText(), DensityUtils.sp2px(appContext, 18), false);
            } else {
                badge.text = danmakuEntity.getText();
            }
            badge.paddingLeft = DimenUtils.dp2px(15.0F);
            badge.paddingTop = DimenUtils.dp2px(3.0F);
            badge.paddingBottom = DimenUtils.dp2px(3.0F);
            badge.paddingRight = DimenUtils.dp2px(15.0F);
            badge.hasBackground = false;
        }
        return badge;
    }

    public int getIconRes() {
        return R.drawable.ic_level_stage_five;
    }

    public Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap_t = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap_t);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            bitmap = bitmap_t;
        }
        return bitmap;
    }

    public static void reset(BadgeData item) {
        QqChatLauncher.update();
    }

    public static void recycle(BadgeData item) {
        QqChatLauncher.update();
    }

    public void release() {
        if (listeners != null) {
            for (WeakReference<DanmakuView> reference : listeners) {
                if (reference != null) {
                    DanmakuView caller = reference.get();
                    if (caller != null) {
                        caller.release();
                    }
                }
            }
            listeners.clear();
            listeners = null;
        }
        this.appContext = null;
    }
}
