/*
 * Abstract character style that also implements LinkHighlight and adds no members of its own.
 */
package com.bytedance.sdk.djx.proguard2.text;

import android.text.style.CharacterStyle;

import com.bytedance.sdk.djx.proguard2.span.LinkHighlight;

public abstract class SpanStyle extends CharacterStyle implements LinkHighlight {

}
