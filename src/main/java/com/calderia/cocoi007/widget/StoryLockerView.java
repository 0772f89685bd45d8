package com.calderia.cocoi007.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.nov.api.widget.AbsNovLockerView;

/** The cover over a locked story chapter; its unlock button starts the rewarded video. */
public class StoryLockerView extends AbsNovLockerView {
    public StoryLockerView(Context context) {
        super(context);
    }

    public StoryLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
