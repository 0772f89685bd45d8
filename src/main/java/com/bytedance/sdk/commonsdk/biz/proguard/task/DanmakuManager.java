package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.ReviewMode;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.entity.DanmakuEntity;
import com.calderia.cocoi007.entity.RichMessage;
import com.doudou.widget.danmuku.DanMuView;
import com.umeng.commonsdk.statistics.common.MLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 弹幕中心
 */
public final class DanmakuManager {

    private static final Random RANDOM = new Random();
    private static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "黄", "赵", "吴", "周", "徐", "孙"};
    private static final int[] COLORS = {0xFFFFFFFF, 0xFFFFE45C, 0xFF89F9DF, 0xFFFF8A80, 0xFF82B1FF};

    public Context appContext;
    public ArrayList<WeakReference<DanMuView>> listeners;

    public DanmakuManager(Context context) {
        this.appContext = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    /** A masked nickname for a broadcast of someone else's reward, such as "王**". */
    public static String randomSender() {
        return SURNAMES[RANDOM.nextInt(SURNAMES.length)] + "**";
    }

    /** A withdrawn amount from 0.3 to 50.0, one decimal place. */
    public static String randomAmount() {
        return String.format(Locale.CHINA, "%.1f", (3 + RANDOM.nextInt(498)) / 10.0);
    }

    public static int randomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    public void register(DanMuView listener) {
        if (listener != null) {
            listener.clear();
        }
        if (listeners != null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * 显示弹幕
     *
     * @param danmakuEntity 弹幕实体
     * @param isCommonType  true:使用第一个弹幕视图  false:有第二个弹幕视图时使用第二个
     */
    public void show(DanmakuEntity danmakuEntity, boolean isCommonType) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        WeakReference<DanMuView> reference = listeners.get(0);
        if (!isCommonType && listeners.size() > 1) {
            reference = listeners.get(1);
        }
        BadgeData data = buildItem(danmakuEntity);
        if (reference == null || data == null || null == reference.get()) {
            return;
        }
        String avatarUrl = danmakuEntity.getAvatarUrl();
        if (danmakuEntity.getType() != 1 || TextUtils.isEmpty(avatarUrl)) {
            display(reference, data);
            return;
        }
        // The avatar leads the item, so the item waits for it; without it the item shows anyway.
        WeakReference<DanMuView> target = reference;
        Glide.with(appContext).asBitmap().load(avatarUrl)
                .override(data.avatarWidth, data.avatarHeight).circleCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        data.avatar = resource;
                        display(target, data);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        display(target, data);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void display(WeakReference<DanMuView> reference, BadgeData data) {
        DanMuView view = reference.get();
        if (view != null && appContext != null) {
            view.add(compose(data), data.hasBackground ? data.background : null);
        }
    }

    public final BadgeData buildItem(DanmakuEntity danmakuEntity) {

        final BadgeData badge = new BadgeData();
        if (danmakuEntity.getType() == 1) {
            int size = SizeUtils.dp2px(24);
            badge.avatarWidth = size;
            badge.avatarHeight = size;
            int cumulative = danmakuEntity.getLevel();
            badge.levelIcon = toBitmap(ContextCompat.getDrawable(appContext, R.drawable.ic_level_stage_five));
            badge.levelIconWidth = SizeUtils.dp2px(33);
            badge.levelIconHeight = SizeUtils.dp2px(16);
            badge.levelIconMargin = SizeUtils.dp2px(5);
            if (cumulative > 0 && cumulative < 100) {
                badge.levelText = "v" + cumulative;
                badge.levelTextColor = Color.WHITE;
                badge.levelTextSize = SizeUtils.sp2px(14);
            }
            String ai_withdraw = TaskService.getInstance().getSensitiveConfig().sensitive.ai_withdraw;
            String ai_unit = TaskService.getInstance().getSensitiveConfig().sensitive.ai_unit;

            String text = new StringBuilder("恭喜")
                    .append(danmakuEntity.getSender())
                    .append(danmakuEntity.getLevel() > 1 ? "，累计" : "，成功").append(ai_withdraw)
                    .toString() + danmakuEntity.getText() + ai_unit;
            // The review build broadcasts quiz streaks instead of withdrawals.
            if (ReviewMode.isEnabled()) {
                int duijiu = RANDOM.nextInt(1000);
                text = new StringBuilder("恭喜")
                        .append(danmakuEntity.getSender())
                        .append("，连续答对")
                        .append(duijiu)
                        .append("题")
                        .toString();
            }

            SpannableString spannableString = new SpannableString(text);
            int one_end = 2 + danmakuEntity.getSender().length();
            if (spannableString.length() >= one_end) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.common_accent_color)), 2, one_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int two_start = 2 + danmakuEntity.getSender().length() + 5;
            if (spannableString.length() >= two_start) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.common_accent_color)), two_start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            MLog.i("spannableString = " + spannableString);
            badge.textSize = SizeUtils.sp2px(14);
            badge.textColor = Color.WHITE;
            badge.textMargin = SizeUtils.dp2px(5);
            badge.text = spannableString;
            badge.background = ContextCompat.getDrawable(appContext, R.drawable.corners_danmu);
            badge.hasBackground = true;
        } else {
            badge.textSize = SizeUtils.sp2px(14);
            badge.textColor = ContextCompat.getColor(appContext, R.color.color_89f9df);
            badge.textMargin = SizeUtils.dp2px(5);
            if (danmakuEntity.getRichMessages() != null) {
                badge.text = formatRich(danmakuEntity.getRichMessages());
            } else {
                badge.text = danmakuEntity.getText();
            }
            badge.hasBackground = false;
        }
        return badge;
    }

    /** The texts of a rich message in order, each in its own size (sp) when it has one. */
    private static CharSequence formatRich(List<RichMessage> messages) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (RichMessage message : messages) {
            if (message == null || TextUtils.isEmpty(message.text)) {
                continue;
            }
            int start = builder.length();
            builder.append(message.text);
            if (message.size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(message.size, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** Avatar, level badge and text in one line; the text keeps its own spans over the base style. */
    private CharSequence compose(BadgeData badge) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (badge.avatar != null) {
            appendImage(builder, new BitmapDrawable(appContext.getResources(), badge.avatar),
                    badge.avatarWidth, badge.avatarHeight, badge.textMargin);
        }
        if (badge.levelIcon != null) {
            appendImage(builder, new BitmapDrawable(appContext.getResources(), drawLevelBadge(badge)),
                    badge.levelIconWidth, badge.levelIconHeight, badge.levelIconMargin);
        }
        CharSequence text = badge.text == null ? "" : badge.text;
        int start = builder.length();
        builder.append(text.toString());
        int end = builder.length();
        if (end > start) {
            builder.setSpan(new ForegroundColorSpan(badge.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (badge.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(badge.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (text instanceof Spanned) {
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, builder, start);
            }
        }
        return builder;
    }

    private static void appendImage(SpannableStringBuilder builder, Drawable drawable, int width, int height, int margin) {
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        builder.append('\uFFFC');
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (margin > 0) {
            builder.append(' ');
            builder.setSpan(new AbsoluteSizeSpan(margin), start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The level icon at its display size with the level text centred on it. */
    private static Bitmap drawLevelBadge(BadgeData badge) {
        Bitmap bitmap = Bitmap.createBitmap(badge.levelIconWidth, badge.levelIconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(badge.levelIcon, null, new Rect(0, 0, badge.levelIconWidth, badge.levelIconHeight), null);
        if (!TextUtils.isEmpty(badge.levelText)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(badge.levelTextColor);
            paint.setTextSize(Math.min(badge.levelTextSize, badge.levelIconHeight));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = badge.levelIconHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(badge.levelText, badge.levelIconWidth / 2f, baseline, paint);
        }
        return bitmap;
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

    public void release() {
        if (listeners != null) {
            for (WeakReference<DanMuView> reference : listeners) {
                if (reference != null) {
                    DanMuView caller = reference.get();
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
