// Stand-in for the Pangle/CSJ ad SDK's ugeno pager (not served); the app only uses its PageTransformer.
package com.bytedance.adsdk.ugeno.viewpager;

import android.view.View;

public class ViewPager {
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
