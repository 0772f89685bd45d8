package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import java.io.Serializable;

/** One text chip of a list (the publish form's topics and creation notices): its text in {@code a}. */
public class n implements Serializable {
    public String a = "";
}
