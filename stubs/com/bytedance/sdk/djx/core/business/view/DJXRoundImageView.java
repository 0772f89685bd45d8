// Stand-in for the DJX SDK's rounded-corner image view (not served).
package com.bytedance.sdk.djx.core.business.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class DJXRoundImageView extends ImageView {
    public DJXRoundImageView(Context context) {
        this(context, null);
    }

    public DJXRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
