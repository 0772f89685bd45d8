/*
 * Mutable holder for two strings, reachable both as public fields and through plain getters and
 * setters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.data;

/**
 * 保存两个字符串
 */
public class StringPair {
    public String second;
    public String first;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
