/*
 * Copies text to, reads text from and clears the system clipboard, swallowing any failure so
 * callers never see an exception. Writes go through one shared writer strategy. The variants
 * without a context use Utils.getApp() as the context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ClipboardUtils {


    public interface ClipboardWriter {
        void write(Context context, CharSequence label, CharSequence text);
    }


    /**
     * The shared writer stores a ClipData, while the interface lets a different strategy be
     * plugged in.
     */
    public static final ClipboardWriter writer = new ModernClipboardWriter();


    /**
     * Uses the older text-only clipboard API, which has no label, so the label is dropped.
     */
    public static class LegacyClipboardWriter implements ClipboardWriter {


        @Override
        public void write(Context context, CharSequence label, CharSequence text) {
            android.text.ClipboardManager manager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(text);
        }
    }

    @TargetApi(11)
    public static class ModernClipboardWriter implements ClipboardWriter {


        @Override
        public void write(Context context, CharSequence label, CharSequence text) {
            final ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * A null context, label or text makes the call a silent no-op, and any error from the
     * clipboard service is ignored.
     */
    public static void copyText(Context context, CharSequence label, CharSequence text) {
        if (context == null || label == null || text == null) {
            return;
        }
        try {
            writer.write(context, label, text);
        } catch (Throwable ignored) {
        }
    }

    public static void copyText(CharSequence text) {
        // Every clip copied this way is labelled "text".
        copyText(Utils.getApp(), "text", text);
    }

    // The clipboard's first item as text, "" when empty or unreadable.
    public static CharSequence getText() {
        try {
            ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = manager.getPrimaryClip();
            // Only the first item is read, and coerceToText turns a non-text item such as a URI or
            // an intent into text.
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(Utils.getApp());
            return text == null ? "" : text;
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static void clear() {
        try {
            ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            // clearPrimaryClip exists from API 28. Earlier versions overwrite the clip with an
            // empty plain-text one instead.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                manager.clearPrimaryClip();
            } else {
                manager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Throwable ignored) {
        }
    }
}
