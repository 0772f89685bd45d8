// Stand-in for the DP content SDK's news detail page (not served): there is no news content here,
// so a start is only logged.
package com.bytedance.sdk.dp.core.act;

import com.bytedance.sdk.dp.core.business.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.utils.LG;

public final class DPNewsDetailActivity {
    private DPNewsDetailActivity() {
    }

    public static void start(NewsDetailBuilder builder) {
        LG.d("DPNewsDetailActivity", "news detail " + builder.mGroupId + " in " + builder.mCategory);
    }
}
