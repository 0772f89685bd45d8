package com.bytedance.sdk.djx.proguard2.highlight;

import com.bytedance.sdk.djx.proguard2.text.SpanStyle;

/** A span that highlights marked text: its colours come from {@link #getBackgroundColor()}/{@link #getTextColor()}. */
public abstract class HighlightSpan extends SpanStyle {
}
