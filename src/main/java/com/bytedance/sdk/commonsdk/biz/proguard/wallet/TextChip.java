package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import java.io.Serializable;

/** One text chip of a list (the publish form's topics and creation notices): its text in {@code text}. */
public class TextChip implements Serializable {
    public String text = "";
}
