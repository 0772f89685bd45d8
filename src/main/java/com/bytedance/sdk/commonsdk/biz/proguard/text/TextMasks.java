package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Hides the middle of a text, e.g. a nickname shown to others. */
public final class TextMasks {
    private TextMasks() {
    }

    /** Keeps the first and last characters asked for and puts '*' in between. */
    public static String mask(String text, int keepStart, int keepEnd) {
        if (text == null || text.length() <= keepStart + keepEnd) return text;
        StringBuilder sb = new StringBuilder(text.substring(0, keepStart));
        for (int i = keepStart; i < text.length() - keepEnd; i++) sb.append('*');
        return sb.append(text.substring(text.length() - keepEnd)).toString();
    }
}
