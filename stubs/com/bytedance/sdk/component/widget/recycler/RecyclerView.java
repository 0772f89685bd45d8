// Stand-in for the Pangle/CSJ ad SDK's own RecyclerView (not served); dk() is its description text.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }

    public String dk() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
