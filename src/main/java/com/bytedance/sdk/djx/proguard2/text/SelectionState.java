package com.bytedance.sdk.djx.proguard2.text;

public class SelectionState {

    public TargetTextBlock block;
    public int index;
    public boolean enabled = true;
    public boolean dirty;
}
