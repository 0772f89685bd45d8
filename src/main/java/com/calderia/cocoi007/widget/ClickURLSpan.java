/*
 * Carries a link's text and url inside a spanned string. The framework calls updateDrawState to
 * paint the span and onClick when it is tapped; the tap passes url unchanged to SchemeDispatcher.
 */
package com.calderia.cocoi007.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;

/** A link in a text: drawn in the given colour, and a tap opens its doudou:// address. */
public class ClickURLSpan extends ClickableSpan {
    public final String text;
    public final String url;
    private final boolean underline;
    private final int color;

    public ClickURLSpan(String text, String url, boolean underline, int color) {
        this.text = text;
        this.url = url;
        this.underline = underline;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        SchemeDispatcher.getOrCreate().dispatchUrl(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // Does not call super, so the framework's default link colour and underline are replaced
        // by these two values.
        paint.setColor(color);
        paint.setUnderlineText(underline);
    }
}
