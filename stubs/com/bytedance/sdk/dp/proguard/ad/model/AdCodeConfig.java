// Stand-in for the DP content SDK's ad code entry (not served); only held in a list.
package com.bytedance.sdk.dp.proguard.ad.model;

public class AdCodeConfig {
    public String codeId;
}
