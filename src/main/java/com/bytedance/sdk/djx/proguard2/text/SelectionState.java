package com.bytedance.sdk.djx.proguard2.text;

public class SelectionState {

    public TargetTextBlock block;
    public int index;
    public boolean enabled = true;
    public boolean dirty;
    // 0: the paragraph, 1: the line, 2: the block
    public int type;
    public boolean draggable;
    public boolean hideMarkers;
}
